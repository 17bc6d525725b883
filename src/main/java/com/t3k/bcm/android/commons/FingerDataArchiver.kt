/*
 * Packs one finger-scan result into a single zip file in the app's image store. fingerImagesResult
 * opens the file and zip streams into two fields, then calls addFingerImageData and addJSONData in
 * that order; both write entries through those shared fields. It closes the streams in a finally
 * block and then hands the file to the callback. The image step writes two NIST files built from
 * the same images, one with WSQ and one with PNG type 14 records, along with per-finger image,
 * NFIQ2 and WSQ entries and a JSON metadata list. The JSON step adds device, version and
 * calibration settings and, in dev mode, recording tags.
 */
package com.t3k.bcm.android.commons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.t3k.bcm.android.BuildConfig
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.recording.TAGS_PREFERENCE_NAME
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.result.NistSampleDataGenerator
import com.t3k.bcm.android.sdk.commons.core.metadata.MetadataGenerator
import com.t3k.bcm.android.sdk.commons.core.metadata.dtos.FingerImageData
import com.t3k.bcm.android.sdk.commons.core.metadata.dtos.FingerImageMetadata
import com.t3k.bcm.android.sdk.integration.BcmInfo
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationQrFragment
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.utils.device.StorageHelper
import com.t3k.bcm.android.utils.image.AndroidBmpUtil
import com.t3k.bcm.android.utils.image.getGrayByteArray
import com.t3k.bcm.android.utils.log.Log
import com.t3k.bcm.android.utils.sharedpreferences.SharedPreferenceHelper
import com.t3k.bcm.android.utils.time.DateHelper
import com.t3k.bcmconvertersdk.BcmImageConverter
import com.t3k.bcmconvertersdk.nist.BcmNistFileFactory
import com.t3k.bcmconvertersdk.nist.BcmNistType14Record
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Locale
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.max

/**
 * Finger data archiver
 */
class FingerDataArchiver {

    /**
     * Set by fingerImagesResult for the length of one call and reset to null afterwards. The
     * private writers dereference it with !!, so they only work while that call holds it open, and
     * calls on one instance must not overlap.
     */
    private var zipOutputStream: ZipOutputStream? = null

    /**
     * Underlying file stream wrapped by zipOutputStream, kept so the finally block can close and
     * clear it.
     */
    private var fileOutputStream: FileOutputStream? = null

    /**
     * Adds finger images
     *
     * @param fingerImages Finger images
     * @param participantID Participant ID
     * @param callbackName Prefix of the archive entry names
     */
    private fun addFingerImageData(fingerImages: Set<BcmFingerImage>, participantID: String, callbackName: String) {
        Log.d(FingerDataArchiver::class.java, "addFingerImageData() process (${fingerImages.size})")
        // Taken once before any encoding, so the metadata JSON carries the same timestamp for
        // every finger.
        val timestamp = DateHelper.getUnixTimestamp()
        val fingers = ArrayList<FingerImageData>()

        /**
         * WSQ
         */
        val nistSample = NistSampleDataGenerator
        val nistType1 = nistSample.createType1()
        val nistType2 = nistSample.createType2(participantID)
        val nistType14 = ArrayList<BcmNistType14Record>(fingerImages.count())

        // Each image is copied to a mutable bitmap before encoding, and a null config falls back
        // to ARGB_8888. Every record gets its own finger's score.
        fingerImages.forEach { fingerImage ->
            val bitmapImage = fingerImage.defaultImage.copy(fingerImage.defaultImage.config ?: Bitmap.Config.ARGB_8888, true)
            // Bitmap.copy can return null, and the !! then throws, failing the whole archive call.
            // The WSQ variant also receives the dpi converted with toInt; the PNG variant below is
            // built without a dpi.
            nistSample.createType14WSQ(bitmapImage!!, fingerImage.score, fingerImage.dpi.toInt(), fingerImage.hand, fingerImage.finger).let { type14 ->
                nistType14.add(type14)
            }
        }

        // One NIST file holds type 1, a single type 2 and one type 14 record per image, in the
        // set's iteration order.
        val nistFileBinary = BcmNistFileFactory().makeNistFile(nistType1, listOf(nistType2), nistType14)
        val nistFileName = "$callbackName-WSQ.nist"

        /**
         * PNG
         */
        val nistTypePNG1 = nistSample.createType1()
        val nistTypePNG2 = nistSample.createType2(participantID)
        val nistTypesPNG = ArrayList<BcmNistType14Record>(fingerImages.count())

        fingerImages.forEach { fingerImage ->
            val bitmapImage = fingerImage.defaultImage.copy(fingerImage.defaultImage.config ?: Bitmap.Config.ARGB_8888, true)
            nistSample.createType14PNG(bitmapImage!!, fingerImage.score, fingerImage.hand, fingerImage.finger).let { type14 ->
                nistTypesPNG.add(type14)
            }
        }

        val nistFilePngBinary = BcmNistFileFactory().makeNistFile(nistTypePNG1, listOf(nistTypePNG2), nistTypesPNG)
        val nistFilePngName = "$callbackName-PNG.nist"

        val zipEntry = ZipEntry(nistFileName)
        zipOutputStream!!.putNextEntry(zipEntry)
        zipOutputStream!!.write(nistFileBinary)

        // NIST PNG Zip
        val zipEntryPNG = ZipEntry(nistFilePngName)
        // putNextEntry implicitly closes the previous open entry, so the WSQ NIST entry is
        // finished here without an explicit closeEntry.
        zipOutputStream!!.putNextEntry(zipEntryPNG)
        zipOutputStream!!.write(nistFilePngBinary)

        // Individual finger images
        fingerImages.forEach { fingerImage ->
            val hand = fingerImage.hand.toString().lowercase(Locale.ROOT)
            // Hand and finger strings are lowercased with Locale.ROOT so entry names do not vary
            // with the device language; the same strings are reused as metadata values.
            val finger = fingerImage.finger.toString().lowercase(Locale.ROOT)

            // Grayscale Bitmap
            val bmpData = fingerImage.defaultImage.getGrayByteArray()

            // PNG
            val name = "$callbackName-finger-$hand-$finger.png"

            // NFIQ Image
            val nfiqData = AndroidBmpUtil().createGrayBitmapArray(fingerImage.nfiq2Image)
            // Example: with prefix images-result, hand left and finger index, the three entries
            // are images-result-finger-left-index.png, images-result-finger-left-index-nfiq2.png
            // and images-result-finger-left-index.wsq. Two images sharing a hand and finger
            // produce the same names, and ZipOutputStream throws on a duplicate entry.
            val nfiqName = "$callbackName-finger-$hand-$finger-nfiq2.png"

            // The grayscale bytes are decoded back into a Bitmap for the WSQ encoder.
            val grayBmp = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.size, BitmapFactory.Options())
            // decodeByteArray returns null for bytes it cannot decode, and the !! turns that into
            // an exception. Encoding uses the converter's 5-to-1 bitrate and unknown-PPI
            // constants.
            val wsq = BcmImageConverter().encodeImageToWSQ(grayBmp!!, BcmImageConverter.BITRATE_5_TO_1, BcmImageConverter.UNKNOWN_PPI)

            // WSQ
            val wsqName = "$callbackName-finger-$hand-$finger.wsq"

            val zipBmpEntry = ZipEntry(name)
            zipOutputStream!!.putNextEntry(zipBmpEntry)
            zipOutputStream!!.write(bmpData)

            val zipNfiqEntry = ZipEntry(nfiqName)
            zipOutputStream!!.putNextEntry(zipNfiqEntry)
            zipOutputStream!!.write(nfiqData)

            val zipWsqEntry = ZipEntry(wsqName)
            zipOutputStream!!.putNextEntry(zipWsqEntry)
            zipOutputStream!!.write(wsq)

            // Only the last of the three per-finger entries is closed explicitly; the first two
            // are closed when the next putNextEntry runs.
            zipOutputStream?.flush()
            zipOutputStream?.closeEntry()

            val imageData = FingerImageData(fingerImage.dpi, fingerImage.distance, hand, finger, fingerImage.score)
            fingers.add(imageData)
        }

        val fingerEntryZip = ZipEntry("finger-$callbackName.json")
        zipOutputStream?.putNextEntry(fingerEntryZip)

        // The list carries every finger written above, in write order, under the timestamp taken
        // at the start of this method.
        val container = FingerImageMetadata("FingerImageList", timestamp, fingers)
        MetadataGenerator.writeMetaData(container, zipOutputStream!!)

        zipOutputStream?.flush()
        // Closing the entry leaves the zip stream itself open for addJSONData, which must run
        // after this method.
        zipOutputStream?.closeEntry()
    }

    /**
     * Adds device data and recording tags
     *
     * @param context Application context
     */
    private fun addJSONData(context: Context) {

        // Taken separately from the image timestamp, so the two JSON files can differ by the time
        // image encoding took.
        val timestamp = DateHelper.getUnixTimestamp()

        val builder = StringBuilder()
        // Example: on SDK level 33 this yields android33; the outer template adds nothing to the
        // builder's string.
        val os = "${builder.append("android").append(Build.VERSION.SDK_INT).toString()}"

        // The stored ordinal indexes the enum's values array, so a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        val cameraImageResolution = BcmCameraConfig.FrameResolution.values()[SettingsStore.getInstance(context).cameraFrameResolutionOrdinal].toString()

        val autoScanTerminationThreshold = BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationThreshold ?: 0F
        val sensitivityScoreThreshold = (SettingsStore.getInstance(context).fingerScoreThreshold ?: 0F)
        // Both thresholds are scaled to whole percent and truncated before the larger one is kept:
        // 0.42 and 0.15 give max(42, 15) = 42. A missing value counts as 0.
        val highestScoreThreshold = max((autoScanTerminationThreshold * 100).toInt(), (sensitivityScoreThreshold * 100).toInt())

        val deviceData = ZipEntry("device-data.json")
        val recordingTagsData = ZipEntry("recording-tags.json")

        val mapper = ObjectMapper()
        val nodeDeviceData = mapper.createObjectNode()
        val nodeSubEnvironmentData = mapper.createObjectNode()
        val nodeSubUserData = mapper.createObjectNode()
        val nodeRecordingData = mapper.createObjectNode()

        nodeDeviceData.put("timestamp", timestamp)

        val nodeVersionData = mapper.createObjectNode()

        nodeVersionData.put("app", BuildConfig.VERSION_NAME)
        nodeVersionData.put("sdk", BcmInfo.versionDetailed())
        nodeVersionData.put("os", os)

        val nodeCalibrationData = mapper.createObjectNode()

        // The key reuses the auto-scan name but holds the larger of the two scaled thresholds.
        nodeCalibrationData.put("autoScanTerminationThreshold", highestScoreThreshold)
        nodeCalibrationData.put("deviceName", Build.MODEL)
        nodeCalibrationData.put("dpi", SettingsStore.getInstance(context).cameraDpi)
        nodeCalibrationData.put("focusLensPositionFactor", SettingsStore.getInstance(context).cameraFocusPoint)
        nodeCalibrationData.put("cameraFrameResolution", cameraImageResolution)

        val nodeScanFingerWeights = mapper.createObjectNode()
        // Safe calls keep this step from throwing when no pre-calibration data is loaded.
        nodeScanFingerWeights.put("thumb", BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationFingerWeights?.thumb)
        nodeScanFingerWeights.put("index", BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationFingerWeights?.index)
        nodeScanFingerWeights.put("middle", BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationFingerWeights?.middle)
        nodeScanFingerWeights.put("ring", BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationFingerWeights?.ring)
        nodeScanFingerWeights.put("pinky", BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationFingerWeights?.pinky)

        nodeDeviceData.set<JsonNode>("version", nodeVersionData)
        nodeDeviceData.set<JsonNode>("calibration", nodeCalibrationData)
        // This node is attached after the calibration node was added to the device node. It still
        // appears in the output because Jackson stores child nodes by reference and serialization
        // happens later.
        nodeCalibrationData.set<JsonNode>("autoScanTerminationFingerWeights", nodeScanFingerWeights)

        val deviceDataJSON = mapper.writer().writeValueAsString(nodeDeviceData)
        zipOutputStream?.putNextEntry(deviceData)
        // The entry is left open and is closed by the next putNextEntry or by close() in
        // fingerImagesResult.
        zipOutputStream?.write(deviceDataJSON!!.toByteArray(Charset.forName("UTF-8")))

        // Store data in JSON
        var recordingTagsJSON: String?

        nodeSubEnvironmentData.put("indoor", getParameter(context, context.getString(R.string.Settings_CaptureTags_Room), true))
        // Tags come from the tags preference file. The default's type selects T in getParameter,
        // so indoor above is a Boolean and lightning is a String.
        nodeSubEnvironmentData.put("lightning", getParameter(context, context.getString(R.string.Settings_CaptureTags_Lighting), ""))

        // Birth year and ethnicity are read and written as strings, defaulting to "0".
        nodeSubUserData.put("birthYear", getParameter(context, context.getString(R.string.Settings_CaptureTags_Age), "0"))
        nodeSubUserData.put("ethnicity", getParameter(context, context.getString(R.string.Settings_CaptureTags_Ethnicity), "0"))
        nodeSubUserData.put("gender", getGender(context))
        nodeSubUserData.put("id", getParameter(context, context.getString(R.string.Settings_CaptureTags_SubjectID), ""))
        nodeSubUserData.put("name", getParameter(context, context.getString(R.string.Settings_CaptureTags_SubjectName), ""))

        nodeRecordingData.set<JsonNode>("environment", nodeSubEnvironmentData)
        nodeRecordingData.set<JsonNode>("user", nodeSubUserData)

        recordingTagsJSON = mapper.writer().writeValueAsString(nodeRecordingData)

        // Outside dev mode recording-tags.json is omitted, though its JSON is still built above.
        if (SettingsStore.getInstance(context).devMode) {
            zipOutputStream?.putNextEntry(recordingTagsData)
            zipOutputStream?.write(recordingTagsJSON!!.toByteArray(Charset.forName("UTF-8")))
        }
    }

    /**
     * Returns gender
     *
     * @param context Application context
     *
     * @return Gender description
     */
    private fun getGender(context: Context): String {
        // A missing preference defaults to true, so an unset tag reports male; only a stored false
        // reports female.
        return if (getParameter(context, context.getString(R.string.Settings_CaptureTags_MaleGender), true)) {
            "male"
        } else {
            "female"
        }
    }

    /**
     * Returns name of archive directory
     *
     * @return Name of archive directory
     */
    private fun getDirectoryFileName(): String {
        // The current ISO 8601 time forms the zip file name; it does not create a directory.
        return DateHelper.getCurrentTimeStampIso8601()
    }

    /**
     * Returns data from shared preferences database
     *
     * @param context Application context
     * @param key Database key
     * @param defaultValue Default value retrieved from database
     *
     * @return Data from shared preferences database
     */
    private fun <T : Any?> getParameter(context: Context, key: String, defaultValue: T): T {
        // Reads from the shared-preferences file named by TAGS_PREFERENCE_NAME; the type of
        // defaultValue fixes the returned type.
        return SharedPreferenceHelper.get(context, TAGS_PREFERENCE_NAME, key, defaultValue)
    }

    /**
     * Creates archive file containing finger images and session meta data.
     *
     * @param context Application context
     * @param fingerImages Finger images
     * @param fileName Optional name
     * @param participantID Participant ID
     * @param finishCallback Finish callback
     */
    fun fingerImagesResult(context: Context, fingerImages: Set<BcmFingerImage>, fileName: String?, participantID: String, finishCallback: (File) -> Unit) {
        val directoryFileName = when {
            // Example: fileName scan gives scan_<timestamp>.zip; null or empty gives
            // <timestamp>.zip.
            fileName.isNullOrEmpty() -> "${getDirectoryFileName()}.zip"
            else -> "${fileName}_${getDirectoryFileName()}.zip"
        }

        // FileOutputStream without append truncates any existing file with the same name.
        val directoryFile = File(StorageHelper.getImageStorePath(context, null), directoryFileName)

        fileOutputStream = FileOutputStream(directoryFile)
        zipOutputStream = ZipOutputStream(fileOutputStream)
        // DEFLATED with NO_COMPRESSION writes entries in deflate format at level 0, so the archive
        // is about as large as its contents.
        zipOutputStream?.setMethod(ZipOutputStream.DEFLATED)
        zipOutputStream?.setLevel(Deflater.NO_COMPRESSION)

        try {
            // Image entries go first; addJSONData then appends device-data.json and, in dev mode,
            // recording-tags.json.
            addFingerImageData(fingerImages, participantID, "images-result")

            addJSONData(context)
        } finally {
            // Closing the zip stream writes the central directory and also closes the file stream,
            // so the second close below has no effect. Both are closed even when a step throws.
            zipOutputStream?.close()
            zipOutputStream = null

            fileOutputStream?.close()
            fileOutputStream = null
        }

        // Reached only if both steps succeed. An exception propagates after the finally closes the
        // streams, and the callback is then not called.
        finishCallback.invoke(directoryFile)
    }
}
