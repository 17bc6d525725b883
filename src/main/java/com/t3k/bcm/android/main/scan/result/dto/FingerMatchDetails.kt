/*
 * Holds per-finger match data: both images, scores, minutiae counts and an NFIQ value for one hand
 * and finger.
 */
package com.t3k.bcm.android.main.scan.result.dto

import android.graphics.Bitmap
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

/**
 * Because all fields are var, changing one while the object sits in a Set changes its hash and
 * breaks lookup.
 */
data class FingerMatchDetails(

    var hand: Hand,

    var finger: Finger,

    var imageDb: Bitmap,

    var imageMinutiae: Bitmap,

    var score: Int,

    var matchScore: Double,

    var matchingMinutiae: Int,

    var minutiaeAmount: Int,

    var nfiqScore: Double,

    )
