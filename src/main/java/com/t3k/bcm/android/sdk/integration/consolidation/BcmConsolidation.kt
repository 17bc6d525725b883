package com.t3k.bcm.android.sdk.integration.consolidation

import android.graphics.Bitmap

object BcmConsolidation {

  /**
   * This function creates a set of resized fingerImages for consolidation purposes.
   * The ratios are given as percentage of original fingerImage size.
   *
   * E.g. the lowerRange: 85 to upperRange: 120 with a step of 5 would result in 8 resized fingerImages
   * with the ratios: 85, 90, 95, 100, 105, 110, 115, 120 at percentage of the original image.
   *
   * @param fingerImage The original fingerImage for resizing
   * @param upperRange Maximum range for resizing decrements
   * @param lowerRange Minimum range for reszing decrements and increments
   * @param step Step size in percentage decrement and increments for resizing
   */
  fun generate(
    fingerImage: Bitmap,
    upperRange: Int = 120,
    lowerRange: Int = 85,
    step: Int = 5
  ): Set<Bitmap> {
    // mutableSetOf keeps insertion order, so the set iterates from the smallest ratio to the
    // largest.
    val fingerImageSet = mutableSetOf<Bitmap>()

    // step must be positive, or the progression throws IllegalArgumentException. If lowerRange >
    // upperRange the result is empty. upperRange is only reached when (upperRange - lowerRange) is
    // a multiple of step.
    for (i in lowerRange..upperRange step step) {
      fun onePercent(x: Int) = (x.toFloat() / 100.0)

      // Width 200 at i = 85 gives 170.0. toInt truncates, and a result of 0 makes
      // createScaledBitmap throw.
      val upScaledWidth = onePercent(i) * fingerImage.width
      val upScaledHeight = onePercent(i) * fingerImage.height

      // filter = false selects nearest-neighbour sampling.
      val resizedImage = Bitmap.createScaledBitmap(
        fingerImage,
        upScaledWidth.toInt(),
        upScaledHeight.toInt(),
        false
      )

      fingerImageSet.add(resizedImage)
    }

    return fingerImageSet
  }
}
