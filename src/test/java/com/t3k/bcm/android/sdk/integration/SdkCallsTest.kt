/*
 * Checks SDK calls that need neither a camera session nor a server: the device pre-calibration
 * lookup, the compatibility rating, BcmConsolidation output sizes, BcmInfo, metadata JSON and the
 * BcmResultActivity screen. The calibration test sets the device model through ShadowBuild before
 * each lookup, because the lookup depends on the device. The result-screen test passes its images
 * through the static ResultActivity.fingerImages, so that field must be set before the activity is
 * built.
 */
package com.t3k.bcm.android.sdk.integration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.fasterxml.jackson.databind.ObjectMapper
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.commons.core.metadata.MetadataGenerator
import com.t3k.bcm.android.sdk.commons.core.metadata.dtos.FingerImageData
import com.t3k.bcm.android.sdk.commons.core.metadata.dtos.FingerImageMetadata
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig.FrameResolution
import com.t3k.bcm.android.sdk.integration.consolidation.BcmConsolidation
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.views.BcmResultActivity
import com.t3k.bcm.android.sdk.result.ResultActivity
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SdkCallsTest {

    @Test
    fun preCalibrationIsFoundByDeviceResolutionAndFocusElseTheDefault() {
        ShadowBuild.setModel("Pixel 6")
        ShadowBuild.setManufacturer("Google")
        // The model and manufacturer set above have table entries. A null third argument takes the
        // dpi from the table; a focus of 0.3 has no entry and yields null; a given dpi of 600
        // overrides the table's value.
        assertEquals(539f, DeviceCalibrationDataMapper.getDevicePreCalibrationData(FrameResolution.WQ_HD, 0.1f, null).dpi)
        assertNull(DeviceCalibrationDataMapper.getDevicePreCalibrationData(FrameResolution.WQ_HD, 0.3f))
        assertEquals(600f, DeviceCalibrationDataMapper.getDevicePreCalibrationData(FrameResolution._4K, 0.2f, 600f).dpi)

        // For an unknown model the lookup falls back to the FULL_HD default with 404 dpi, even
        // though _4K was asked for.
        ShadowBuild.setModel("Unknown phone")
        val fallback = DeviceCalibrationDataMapper.getDevicePreCalibrationData(FrameResolution._4K, null, null)
        assertEquals(FrameResolution.FULL_HD to 404f, fallback.frameFrameResolution to fallback.dpi)
    }

    @Test
    fun compatibilityConsolidationInfoAndMetadata() {
        // Robolectric's default device is rated INCOMPATIBLE with a default BcmScanConfig.
        assertEquals(BcmCompatibility.CompatibilityLevel.INCOMPATIBLE,
            BcmCompatibility.isDeviceCompatible(RuntimeEnvironment.getApplication(), BcmScanConfig()))

        // A 100 x 50 bitmap yields eight images whose widths, once sorted, run from 85 to 120.
        val sizes = BcmConsolidation.generate(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)).map { it.width }.sorted()
        assertEquals(8, sizes.size)
        assertEquals(85 to 120, sizes.first() to sizes.last())

        assertEquals("2.26.0", BcmInfo.version())
        // Without a licence, the reported expiry timestamp is zero or below.
        assertTrue(BcmInfo.licenseExpiringUnixTimestamp() <= 0)

        val out = ByteArrayOutputStream()
        // The metadata is written as JSON with a "data" array; each FingerImageData becomes one
        // element, whose "finger" field holds the finger name.
        MetadataGenerator.writeMetaData(FingerImageMetadata("FingerImageList", 7, listOf(FingerImageData(500.0, 0.0, "left", "index", 0.5))), out)
        val json = ObjectMapper().readTree(out.toByteArray())
        assertEquals("index", json["data"][0]["finger"].asText())
    }

    @Test
    fun theResultScreenShowsEachHandsFingersAndPlaceholders() {
        // The 30 x 40 size sets the finger image apart: a bitmap 30 or 40 wide in a slot can only
        // be this image.
        val image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)
        ResultActivity.fingerImages = setOf(BcmFingerImage(image, image, 500.0, 0.0, 0.9, Hand.RIGHT, Finger.RING))
        val activity = Robolectric.buildActivity(BcmResultActivity::class.java, Intent()).setup().get()
        fun ring() = (activity.findViewById<ImageView>(R.id.ivRing).drawable as? BitmapDrawable)?.bitmap
        fun thumb() = (activity.findViewById<ImageView>(R.id.ivThumb).drawable as? BitmapDrawable)?.bitmap
        // The left hand is shown first, so the right ring is not in ivRing until rbRight is
        // clicked. No thumb was given, so ivThumb never shows the image.
        assertEquals(null, ring()?.takeIf { it.width == 30 || it.width == 40 })
        activity.findViewById<android.widget.RadioButton>(R.id.rbRight).performClick()
        assertNotNull(ring()?.takeIf { it.width == 30 || it.width == 40 })
        assertTrue(thumb()?.width != 30 && thumb()?.width != 40)
        activity.findViewById<android.widget.Button>(R.id.btnContinue).performClick()
        assertTrue(activity.isFinishing)
    }
}
