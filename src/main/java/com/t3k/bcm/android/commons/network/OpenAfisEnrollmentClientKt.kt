package com.t3k.bcm.android.commons.network

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal fun newExecutor(): ExecutorService = Executors.newSingleThreadExecutor()
