/*
 * Carries one scanned finger: its hand and finger, default and nfiq2 bitmaps, and dpi, distance
 * and score.
 */
package com.t3k.bcm.android.sdk.integration.scan.dtos

import android.graphics.Bitmap

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

data class BcmFingerImage(
  var defaultImage: Bitmap,
  var nfiq2Image: Bitmap,
  var dpi: Double,
  var distance: Double,
  var score: Double,
  var hand: Hand,
  var finger: Finger,
)
