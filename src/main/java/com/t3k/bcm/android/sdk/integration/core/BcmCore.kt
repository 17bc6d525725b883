/*
 * Wraps RunnerController, passing the context and a new BcmCoreDelegate.
 */
package com.t3k.bcm.android.sdk.integration.core

import android.content.Context
import app.scanner.RunnerController

internal class BcmCore(
  context: Context
) : RunnerController(
  context,
  BcmCoreDelegate()
)
