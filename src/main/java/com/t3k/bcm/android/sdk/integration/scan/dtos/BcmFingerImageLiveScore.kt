/*
 * A finger's distance and score, tagged with hand and finger, without any images.
 */
package com.t3k.bcm.android.sdk.integration.scan.dtos

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

data class BcmFingerImageLiveScore(
  var distance: Double,
  var score: Double,
  var hand: Hand,
  var finger: Finger,
)
