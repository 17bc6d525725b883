/*
 * Records each processing step of the pipeline into one zip archive per recording session. start
 * asks for a recording name and saves it in SettingsStore, then startRecording opens a timestamped
 * zip and writes device-data.json; stop closes the archive. imageReceived opens each step, naming
 * it step-NNNNN and enabling the other callbacks. Those callbacks add prepared images, bounding
 * boxes and finger images under the same step prefix until the next received image. Every write
 * goes through writeToZipOutputStream, which serializes access to the shared streams with
 * writeLock and runs either on the caller's thread or on one background executor.
 */
package com.t3k.bcm.android.commons.recording

import android.content.Context

import bcm.core.info.JsonConverter
import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.SourceImage

import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.commons.core.metadata.MetadataGenerator
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.utils.device.StorageHelper
import com.t3k.bcm.android.utils.image.BmpFile
import com.t3k.bcm.android.utils.image.ImageConverter
import com.t3k.bcm.android.utils.log.Log
import com.t3k.bcm.android.utils.time.DateHelper
import com.t3k.bcm.android.utils.ui.dialogs.InputDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class DataRecordingControl
{
    // False from start until the first imageReceived write has run; while it is false, every
    // public callback except imageReceived returns without writing, so no entry lacks a
    // received-image prefix. In background mode it is set when the queued task runs, not when
    // imageReceived is called, so callbacks arriving between the two are dropped.
    private val firstImageInQueue = AtomicBoolean(false)
    // Number of the next step; imageReceived formats it into the entry prefix and increments it
    // only after both of its entries are written.
    private val sequenceNumber = AtomicInteger(0)

    // Guards zipOutputStream, fileOutputStream and currentSequenceName across the calling and
    // executor threads, and makes stop wait for a write already in progress before closing.
    private val writeLock = Any()

    private val nameInputDialog = InputDialog()

    // Set per recording in startRecording; when true, writes are queued on singleThreadExecutor,
    // which runs them one at a time in submission order.
    private var runInBackground = false
    private var deviceCalibrationData: BcmDeviceCalibration? = null
    private var zipOutputStream: ZipOutputStream? = null
    private var fileOutputStream: FileOutputStream? = null
    private var singleThreadExecutor: ExecutorService? = null
    // Prefix shared by all entries of the current step, e.g. step-00003; startRecording sets it to
    // step-00000, each imageReceived replaces it and stop clears it.
    private var currentSequenceName: String? = null

    // The archive is named after the ISO 8601 timestamp of its start, so recordings started at
    // different times go to different zip files.
    private fun getDirectoryFileName(): String = DateHelper.getCurrentTimeStampIso8601()

    private fun saveFingerImages(fingerImageList: FingerImageList, callbackName: String)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        writeToZipOutputStream {
            Log.d(this::class.java, "saveFingerImages() process (${fingerImageList.fingerImages.size})")

            // One timestamp covers the whole list, taken when the write runs (on the executor in
            // background mode), not when the callback fired.
            val fingerImageListTimeStamp = DateHelper.getUnixTimestamp()

            fingerImageList.fingerImages.forEach { fingerImage ->
                val hand = fingerImage.hand.toString().lowercase(Locale.ROOT)
                val finger = fingerImage.finger.toString().lowercase(Locale.ROOT)

                // Example: prefix step-00002 with callback images-result gives
                // step-00002-finger-images-result-<hand>-<finger>. Two images with the same hand
                // and finger in one list, or the same callback twice in one step, repeat a name,
                // and putNextEntry then throws ZipException.
                val fingerImageName = currentSequenceName + "-finger-$callbackName-$hand-$finger"

                Log.d(DataRecordingControl::class.java, "saveFingerImages() process $fingerImageName.bmp")

                val bmpZipEntry = ZipEntry(fingerImageName + ".bmp")

                zipOutputStream!!.putNextEntry(bmpZipEntry)

                val fingerImageBitmap = fingerImage.imageBuffer.run {
                    ImageConverter.convertImageToArgbBitmap(data, width.toInt(), height.toInt(), channels.toInt())
                }

                // A failed conversion still leaves an empty .bmp entry, because the entry was
                // opened above and is closed below.
                if (fingerImageBitmap != null)
                {
                    BmpFile().saveBitmap(fingerImageBitmap, zipOutputStream)
                }

                zipOutputStream!!.flush()
                zipOutputStream!!.closeEntry()
            }

            // One JSON entry for the whole list follows all of its bitmaps, e.g.
            // step-00002-finger-images-result.json.
            val metadataZipEntry = ZipEntry(currentSequenceName + "-finger-$callbackName.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            val fingerImagesMetaData = JsonConverter.exportFingerImages(fingerImageListTimeStamp, fingerImageList.fingerImages)

            MetadataGenerator.writeMetaData(fingerImagesMetaData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()
        }
    }

    private fun startRecording(context: Context, runInBackground: Boolean)
    {
        Log.d(DataRecordingControl::class.java, "start")

        this.runInBackground = runInBackground

        sequenceNumber.set(0)
        firstImageInQueue.set(false)

        // sequenceNumber was just reset, so this yields step-00000; padStart only pads, so from
        // 100000 onward the number grows to six digits instead of being cut.
        currentSequenceName = "step-" + sequenceNumber.toString().padStart(5, '0')

        val fileName = getDirectoryFileName()
        val zipFileName = "$fileName.zip"

        // The recording name that start saved just before this call selects the directory through
        // StorageHelper.
        val path = StorageHelper.getImageStorePath(
                context,
                SettingsStore.getInstance(context).recordingName
        )

        val zipFile = File(path, zipFileName)

        // The executor and both streams are created under the lock, so a guarded write never sees
        // one stream set without the other.
        synchronized(writeLock)
        {
            singleThreadExecutor = Executors.newSingleThreadExecutor()
            fileOutputStream = FileOutputStream(zipFile)
            zipOutputStream = ZipOutputStream(fileOutputStream!!)

            // DEFLATED at level NO_COMPRESSION stores the data uncompressed while still allowing
            // entries to be streamed; the STORED method would need size and CRC on each ZipEntry
            // before putNextEntry, and none of these writers set them.
            zipOutputStream?.setMethod(ZipOutputStream.DEFLATED)
            zipOutputStream?.setLevel(Deflater.NO_COMPRESSION)
        }

        // Runs after runInBackground and the executor are set, so in background mode
        // device-data.json is the first task queued.
        writeDeviceData()
    }

    private fun stopRecording()
    {
        Log.d(DataRecordingControl::class.java, "stop")

        // shutdownNow discards writes still queued and interrupts the running one; the lock below
        // then waits for any write in progress to finish before the streams close.
        singleThreadExecutor?.shutdownNow()
        singleThreadExecutor = null

        synchronized(writeLock)
        {
            try
            {
                // Closing writes the zip's central directory. An IOException here is only logged,
                // and the streams are still cleared.
                zipOutputStream?.close()
            }
            catch (exception: IOException)
            {
                Log.e(
                        DataRecordingControl::class.java,
                        exception.message,
                        exception.cause
                )
            }

            zipOutputStream = null

            // Also closes the file when the zip close failed before reaching the underlying
            // stream.
            fileOutputStream?.close()
            fileOutputStream = null

            currentSequenceName = null
        }

        // Reset outside the lock: the streams are already cleared, so any later guarded write only
        // logs a warning and cannot set the flag again.
        sequenceNumber.set(0)
        firstImageInQueue.set(false)
    }

    // Adds <prefix>-assigned-bounding-boxes.json to the current step; its only caller,
    // boundingBoxesAssigned, has already checked that an image was received.
    private fun writeAssignedBoundingBoxes(assignedBoundingBoxList: AssignedBoundingBoxList)
    {
        writeToZipOutputStream {
            Log.d(this::class.java, "writeAssignedBoundingBoxes() process $currentSequenceName-assigned-bounding-boxes.json")

            val assignedBoundingBoxesTimeStamp = DateHelper.getUnixTimestamp()

            val metadataZipEntry = ZipEntry(currentSequenceName + "-assigned-bounding-boxes.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            val assignedBoundingBoxesMetaData = JsonConverter.exportAssignedBoundingBoxes(
                    assignedBoundingBoxesTimeStamp,
                    assignedBoundingBoxList.assignedBoundingBoxes
            )

            MetadataGenerator.writeMetaData(assignedBoundingBoxesMetaData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()
        }
    }

    // Writes the calibration passed to start as device-data.json, with no step prefix;
    // startRecording is its only caller, so each archive gets one such entry.
    private fun writeDeviceData()
    {
        writeToZipOutputStream {
            Log.d(this::class.java, "writeDeviceData()")

            DateHelper.getUnixTimestamp()

            val metadataZipEntry = ZipEntry("device-data.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            MetadataGenerator.writeMetaData(deviceCalibrationData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()
        }
    }

    // Same pattern as the assigned boxes, under the name <prefix>-rated-bounding-boxes.json.
    private fun writeRatedBoundingBoxes(ratedBoundingBoxList: RatedBoundingBoxList)
    {
        writeToZipOutputStream {
            Log.d(this::class.java, "writeRatedBoundingBoxes() process $currentSequenceName-rated-bounding-boxes.json")

            val ratedBoundingBoxesTimeStamp = DateHelper.getUnixTimestamp()

            val metadataZipEntry = ZipEntry(currentSequenceName + "-rated-bounding-boxes.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            val ratedBoundingBoxesMetaData = JsonConverter.exportRatedBoundingBoxes(
                    ratedBoundingBoxesTimeStamp,
                    ratedBoundingBoxList.ratedBoundingBoxes
            )

            MetadataGenerator.writeMetaData(ratedBoundingBoxesMetaData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()
        }
    }

    // All writers pass their entry logic here. The guard runs the block only while both streams
    // are open, holding writeLock for the whole block so entries from different callbacks never
    // interleave; otherwise it logs a warning and drops the write.
    private fun writeToZipOutputStream(writeBlock: () -> Unit)
    {
        val writeBlockGuarded = {
            // The streams are checked under the lock, so stop cannot clear them between the check
            // and the write.
            synchronized(writeLock)
            {
                if (zipOutputStream != null && fileOutputStream != null)
                {
                    writeBlock()
                }
                else
                {
                    Log.w(DataRecordingControl::class.java, "run start() before")
                }
            }
        }

        // In background mode a null executor (after stop) turns submit into a no-op through the
        // safe call, and an exception thrown by the block stays in the discarded Future instead of
        // reaching the caller. In foreground mode it propagates to the caller.
        if (runInBackground)
        {
            singleThreadExecutor?.submit { writeBlockGuarded() }
        }
        else
        {
            writeBlockGuarded()
        }
    }

    //region public methods

    fun boundingBoxesAssigned(assignedBoundingBoxList: AssignedBoundingBoxList)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        writeAssignedBoundingBoxes(assignedBoundingBoxList)
    }

    fun boundingBoxesFound(ratedBoundingBoxList: RatedBoundingBoxList)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        writeRatedBoundingBoxes(ratedBoundingBoxList)
    }

    fun fingerImagesCached(fingerImageList: FingerImageList)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        // The three finger callbacks differ only in the stage name inserted into the entry names,
        // so each stage gets separate entries within one step.
        saveFingerImages(fingerImageList, "images-cached")
    }

    fun fingerImagesExtracted(fingerImageList: FingerImageList)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        saveFingerImages(fingerImageList, "images-extracted")
    }

    fun fingerImagesResult(fingerImageList: FingerImageList)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        saveFingerImages(fingerImageList, "images-result")
    }

    fun imagePrepared(sourceImage: SourceImage)
    {
        if (!firstImageInQueue.get())
        {
            return
        }

        // Writes the prepared image as <prefix>-image-prepared.bmp plus its JSON, reusing the
        // prefix of the latest received image.
        writeToZipOutputStream {
            Log.d(this::class.java, "imagePrepared() process $currentSequenceName-image-prepared")

            val imagePreparedName = "$currentSequenceName-image-prepared"

            val bmpZipEntry = ZipEntry("$imagePreparedName.bmp")

            zipOutputStream!!.putNextEntry(bmpZipEntry)

            val imagePreparedTimeStamp = DateHelper.getUnixTimestamp()

            val imagePreparedBitmap = sourceImage.imageBuffer.run {
                ImageConverter.convertImageToArgbBitmap(data, width.toInt(), height.toInt(), channels.toInt())
            }

            if (imagePreparedBitmap != null)
            {
                BmpFile().saveBitmap(imagePreparedBitmap, zipOutputStream)
            }

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()

            val metadataZipEntry = ZipEntry(currentSequenceName + "-image-prepared.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            // Hands and fingers are stored by enum ordinal, so the numbers in the JSON depend on
            // the declaration order of those enums.
            val imagePreparedMetaData = JsonConverter.exportSourceImage(
                imagePreparedTimeStamp,
                sourceImage.imageBuffer,
                sourceImage.dpi,
                sourceImage.distance,
                sourceImage.inputWidth,
                sourceImage.inputHeight,
                sourceImage.angle,
                sourceImage.scale,
                sourceImage.sceneHint,
                sourceImage.includedHands.map { it.ordinal }.toIntArray(),
                sourceImage.includedFingers.map { it.ordinal }.toIntArray()
            )

            MetadataGenerator.writeMetaData(imagePreparedMetaData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()
        }
    }

    fun imageReceived(inputImage: InputImage)
    {
        writeToZipOutputStream {

            // Read inside the write block, so in background mode the number is the one current
            // when the task runs; because tasks run one at a time and each increments at its end,
            // consecutive images still get step-00000, step-00001 and so on.
            val currentSequenceName = "step-${ sequenceNumber.toString().padStart(5, '0') }"
            // Publishing the prefix makes every later callback write under this step until the
            // next received image.
            this.currentSequenceName = currentSequenceName

            Log.d(DataRecordingControl::class.java, "imageReceived() process $currentSequenceName")

            // Set before the entries are written and left true until stop resets it.
            firstImageInQueue.set(true)

            val imageReceivedTimeStamp = DateHelper.getUnixTimestamp()
            val imageReceivedName = "$currentSequenceName-image-received"

            val bmpZipEntry = ZipEntry("$imageReceivedName.bmp")

            zipOutputStream!!.putNextEntry(bmpZipEntry)

            val imageReceivedBitmap = inputImage.imageBuffer.run {
                ImageConverter.convertImageToArgbBitmap(data, width.toInt(), height.toInt(), channels.toInt())
            }

            if (imageReceivedBitmap != null)
            {
                BmpFile().saveBitmap(imageReceivedBitmap, zipOutputStream)
            }

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()

            val metadataZipEntry = ZipEntry(currentSequenceName + "-image-received.json")
            zipOutputStream!!.putNextEntry(metadataZipEntry)

            // The received image stores excluded hands and fingers, unlike the prepared image,
            // which stores included ones; both use enum ordinals.
            val imageReceivedMetaData = JsonConverter.exportInputImage(
                imageReceivedTimeStamp,
                inputImage.imageBuffer,
                inputImage.dpi,
                inputImage.distance,
                inputImage.angle,
                inputImage.sceneHint,
                inputImage.excludedHands.map { it.ordinal }.toIntArray(),
                inputImage.excludedFingers.map { it.ordinal }.toIntArray()
            )

            MetadataGenerator.writeMetaData(imageReceivedMetaData, zipOutputStream!!)

            zipOutputStream!!.flush()
            zipOutputStream!!.closeEntry()

            // Incremented last, so currentSequenceName keeps naming this step while sequenceNumber
            // already holds the next one.
            sequenceNumber.getAndIncrement()
        }
    }

    // Recording starts only when the dialog calls back with a name. The name is saved to
    // SettingsStore, where startRecording reads it to pick the directory, and is then passed to
    // recordingStartCallback. The calibration is stored first so writeDeviceData can include it.
    fun start(context: Context,
              deviceCalibrationData: BcmDeviceCalibration?,
              runOnBackgroundThread: Boolean,
              recordingStartCallback: (String) -> Unit)
    {
        this.deviceCalibrationData = deviceCalibrationData

        nameInputDialog.showDialog(
                context,
                false,
                "Enter Name",
                SettingsStore.getInstance(context).recordingName
        )
        {
            val recordingName = it
            SettingsStore.getInstance(context).recordingName = recordingName

            startRecording(context, runOnBackgroundThread)

            recordingStartCallback.invoke(recordingName)
        }
    }

    fun stop()
    {
        // After this, writes only log a warning or, in background mode, are not queued at all.
        stopRecording()
    }

    // endregion
}
