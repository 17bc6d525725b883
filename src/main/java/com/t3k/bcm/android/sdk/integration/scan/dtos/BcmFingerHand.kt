package com.t3k.bcm.android.sdk.integration.scan.dtos

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

/**
 * A finger of a hand.
 */
data class BcmFingerHand(
  var hand: Hand,
  var finger: Finger
)
