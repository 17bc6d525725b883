package com.t3k.bcm.android.commons.recording

/**
 * Same value as the request code checked in RecordingTagsDialogQR.onActivityResult.
 */
private const val REQUEST_CODE = 203
