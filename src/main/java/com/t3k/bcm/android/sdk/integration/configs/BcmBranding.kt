/*
 * Supplies the default colours, drawable resource ids and English UI texts for the scanning
 * screens, each from an open method that a subclass can override to change the look. The colour
 * methods take a Context, but the defaults here ignore it and build ARGB ints from fixed values,
 * some passed through the two Int extension helpers in the companion. Methods typed Int? let null
 * stand for no image. The class is Serializable, so any subclass must hold only serializable
 * state.
 */
package com.t3k.bcm.android.sdk.integration.configs

import android.content.Context
import android.graphics.Color
import com.t3k.bcm.android.sdk.R
import java.io.Serializable
import kotlin.math.roundToInt

open class BcmBranding : Serializable {
  companion object {
    /**
     * Scales only the alpha channel and rounds to the nearest int, keeping red, green and blue;
     * e.g. Color.GRAY has alpha 255, and factor 0.32 gives 81.6, rounded to 82.
     */
    fun Int.adjustAlpha(factor: Float): Int {
      val alpha = (Color.alpha(this) * factor).roundToInt()
      val red = Color.red(this)
      val green = Color.green(this)
      val blue = Color.blue(this)
      return Color.argb(alpha, red, green, blue)
    }

    /**
     * Despite the name, this replaces the HSV value with factor instead of multiplying it, so the
     * output brightness does not depend on the input's; hue and saturation are kept.
     */
    fun Int.adjustBrightness(factor: Float): Int {
      val hsv = FloatArray(3)
      Color.colorToHSV(this, hsv)

      hsv[2] = factor
      return Color.HSVToColor(hsv)
    }
  }

  /**
   * #00a8d0 has HSV value 208/255, about 0.82; adjustBrightness sets it to 0.32, giving a darker
   * colour with the same hue and saturation.
   */
  open fun universalPrimary(context: Context) = Color.parseColor("#00a8d0")
    .adjustBrightness(0.32f)

  /**
   * Same computation as universalPrimary, so both default to one identical colour.
   */
  open fun universalPrimaryDark(context: Context) = Color.parseColor("#00a8d0")
    .adjustBrightness(0.32f)

  open fun scanLogo(context: Context): Int? = R.drawable.bcm_scan_logo

  /**
   * Null by default, so no intro animation is supplied; an override may return a drawable id.
   */
  open fun scanIntroGif(context: Context): Int? = null

  open fun calibrationIntroGif(context: Context): Int? = null

  open fun fingerLiveUnselected(context: Context) = Color.GRAY.adjustAlpha(0.32f)

  open fun fingerLiveBoundingBoxInitial(context: Context) = Color.WHITE

  open fun fingerLiveBoundingBoxScoreReached(context: Context) = Color.GREEN

  open fun imageScanFragmentStatusLeftHand(context: Context) = R.drawable.bcm_left_hand

  open fun imageScanFragmentStatusLeftThumb(context: Context) = R.drawable.bcm_left_thumb_status

  open fun imageScanFragmentStatusRightHand(context: Context) = R.drawable.bcm_right_hand

  open fun imageScanFragmentStatusRightThumb(context: Context) = R.drawable.bcm_right_thumb_status

  /**
   * Returns the same drawable as imageScanFragmentBothThumbsTemplate.
   */
  open fun imageScanFragmentStatusThumbs(context: Context) = R.drawable.bcm_both_thumbs_template

  open fun imageScanFragmentHandTemplate(context: Context) = R.drawable.bcm_right_hand_template

  open fun imageScanFragmentLeftThumbsTemplate(context: Context) = R.drawable.bcm_left_thumb_template

  open fun imageScanFragmentLeftRightTemplate(context: Context) = R.drawable.bcm_right_thumb_template

  open fun imageScanFragmentBothThumbsTemplate(context: Context) = R.drawable.bcm_both_thumbs_template

  /**
   * The text getters take no Context and return fixed English strings, not localized resources.
   */
  open fun txtScanIntroTitle() = "Hand scanning introduction"

  open fun txtScanIntroText() =
    " 1. Hold your fingers under the phone \n 2. Make sure that your fingers fits into the screen \n 3. Move your fingers slowly to get green boxes \n 4. Continue with next fingers"


  open fun txtCalibrationIntroTitle() = "ID calibration introduction"

  open fun txtCalibrationIntroText() =
    "1. Hold the card in your hand under the phone \n 2. Make sure that the card fits into the template and is parallel to the phone \n 3. Press start \n 4. Keep the card still please do not move the phone or the card \n 5. Wait for a few seconds till the phone is calibrated"

  open fun txtScanFragmentBtnFinish() = "finish"

  open fun txtScanFragmentBtnNext() = "next"

  open fun txtScanFragmentStatusLeftHand() =
    "Now please put your LEFT HAND in front of the camera.\nYou can move your fingers in order to get the green boxes."

  open fun txtScanFragmentStatusLeftThumb() =
    "Now please put your LEFT THUMB in front of the camera.\nYou can move your fingers in order to get the green boxes."

  open fun txtScanFragmentStatusRightHand() =
    "Now please put your RIGHT HAND in front of the camera.\nYou can move your fingers in order to get the green boxes."

  open fun txtScanFragmentStatusRightThumb() =
    "Now please put your RIGHT THUMB in front of the camera.\nYou can move your fingers in order to get the green boxes."

  open fun txtScanFragmentStatusThumbs() =
    "Now please put your BOTH THUMBS in front of the camera.\nYou can move your fingers in order to get the green boxes."

  open fun txtSwitchFingersBtnOk() = "OK"

  open fun txtSwitchFingersTitle() = "Switch to next Fingers"

  open fun txtFingerSelectionTitle() = "Tap on fingertip to select"

  open fun txtFingerSelectionPortraitRBtnLeft() = "left"

  open fun txtFingerSelectionPortraitRBtnRight() = "right"

  open fun txtFingerSelectionPortraitBtnAll() = "all"

  open fun txtFingerSelectionLandscapeBtnLeftAll() = "left all"

  open fun txtFingerSelectionLandscapeBtnRightAll() = "right all"

  open fun txtFingerSelectionStart() = "start"

  /**
   * Uses the raw #00a8d0 without the brightness change that universalPrimary applies.
   */
  open fun fingerSelectedStartButton(context: Context) = Color.parseColor("#00a8d0")

  open fun fingerSelected(context: Context) = Color.parseColor("#00a8d0")

  open fun fingerUnselected(context: Context) = Color.GRAY

  open fun fingerExcluded(context: Context) = Color.RED
}
