package bcm.core

import bcm.core.calibration.CalibrationIdCard
import bcm.core.calibration.SharpnessCalculator
import bcm.core.calibration.dtos.CalibrationQrCodeStatus
import bcm.core.info.JsonConverter
import bcm.core.runner.IEmitter
import bcm.core.runner.Runner
import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImage
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.ImageBuffer
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.SourceImage
import com.fasterxml.jackson.databind.ObjectMapper
import com.t3k.bcm.android.yuvFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native stand-in, driven through the project's own Java classes. */
@RunWith(RobolectricTestRunner::class)
class NativeCoreTest {

    private class RecordingEmitter : IEmitter {
        val events = mutableListOf<String>()
        override fun coreStarting() { events += "starting" }
        override fun coreActivated() { events += "activated" }
        override fun coreImageReceived(inputImage: InputImage) { events += "received ${inputImage.imageBuffer.width}x${inputImage.imageBuffer.height}" }
        override fun coreImagePrepared(sourceImage: SourceImage) { events += "prepared ${sourceImage.imageBuffer.height} ${sourceImage.includedHands.toSet()}" }
        override fun coreBoundingBoxesFound(ratedBoundingBoxList: RatedBoundingBoxList) { events += "found ${ratedBoundingBoxList.ratedBoundingBoxes.size}" }
        override fun coreBoundingBoxesAssigned(assignedBoundingBoxList: AssignedBoundingBoxList) { events += "assigned" }
        override fun coreFingerImagesExtracted(fingerImageList: FingerImageList) { events += "extracted" }
        override fun coreFingerImagesCached(fingerImageList: FingerImageList) { events += "cached" }
        override fun coreFingerImagesResult(fingerImageList: FingerImageList) { events += "result ${fingerImageList.fingerImages.size}" }
        override fun coreIgnoredEvent(event: String) { events += "ignored" }
        override fun coreHeartbeat() {}
        override fun coreDeactivated() { events += "deactivated" }
        override fun coreTerminating() { events += "terminating" }
        override fun licenseCheckSuccess(message: String?) { events += "licence ok" }
        override fun licenseCheckError(message: String) { events += "licence error" }
    }

    @Test
    fun everyLicenceStartIsRefusedExactlyOnce() {
        val emitter = RecordingEmitter()
        val runner = Runner(emitter)
        runner.startTrial(null)
        runner.startOnline(null, "device", "KEY")
        runner.startOffline(null, "KEY")
        runner.startFloatingServer(null, "device", "http://127.0.0.1:1")
        assertEquals(4, emitter.events.count { it == "licence error" })
        assertTrue(emitter.events.none { it == "licence ok" })
        assertTrue(Runner.licenseExpiringUnixTimestamp() <= 0)
    }

    @Test
    fun pushedFramesAreReportedInOrderOnlyWhileActive() {
        val emitter = RecordingEmitter()
        val runner = Runner(emitter)
        val frame = ByteArray(8 * 12)
        runner.pushImage(frame, 8, 12, 404.0, 0.0, 90.0, 1, intArrayOf(1), intArrayOf())
        runner.deactivate()
        assertEquals(emptyList<String>(), emitter.events)

        runner.activate()
        runner.pushImage(frame, 8, 12, 404.0, 0.0, 90.0, 1, intArrayOf(1), intArrayOf())
        runner.deactivate()
        runner.stop()
        assertEquals(listOf("activated", "received 8x12", "prepared 8 [LEFT]", "found 0", "assigned", "extracted", "cached",
            "result 0", "deactivated", "terminating"), emitter.events)
    }

    @Test
    fun aSharpFrameRanksAboveItsBlurredCopy() {
        val sharp = yuvFrame(64, 48) { x, y -> if ((x / 4 + y / 4) % 2 == 0) 30 else 220 }
        val blurred = yuvFrame(64, 48) { x, y ->
            var sum = 0
            for (dy in -2..2) for (dx in -2..2) {
                val xx = (x + dx).coerceIn(0, 63); val yy = (y + dy).coerceIn(0, 47)
                sum += if ((xx / 4 + yy / 4) % 2 == 0) 30 else 220
            }
            sum / 25
        }
        assertTrue(SharpnessCalculator.calculate(sharp, 64, 72) > SharpnessCalculator.calculate(blurred, 64, 72))
    }

    @Test
    fun theIdCardIsFoundWithItsDpi() {
        // a 428 x 270 px card (ID-1 at 127 dpi) on a dark scene, from (100, 60)
        val card = yuvFrame(640, 480) { x, y -> if (x in 100 until 528 && y in 60 until 330) 230 else 25 }
        val result = CalibrationIdCard.calculate(card, 640, 720)
        assertEquals(CalibrationQrCodeStatus.FOUND, result.status)
        assertEquals(428 / (85.6 / 25.4), result.dpi, 1.0)
        assertEquals(100.0 / 640, result.vertices[0].x, 0.01)
        assertEquals(329.0 / 480, result.vertices[2].y, 0.01)

        val nothing = CalibrationIdCard.calculate(yuvFrame(640, 480) { _, _ -> 90 }, 640, 720)
        assertEquals(CalibrationQrCodeStatus.NOT_FOUND, nothing.status)
        assertEquals(0.0, nothing.dpi, 0.0)
        val square = CalibrationIdCard.calculate(yuvFrame(640, 480) { x, y -> if (x in 100 until 400 && y in 60 until 360) 230 else 25 }, 640, 720)
        assertEquals(0.0, square.dpi, 0.0)
    }

    @Test
    fun jsonHoldsTheValuesHandedIn() {
        val image = FingerImage(ImageBuffer(ByteArray(6), 3, 2, 1), 500.0, 12.5, 1, 4, 0.75, 80.0)
        val json = ObjectMapper().readTree(JsonConverter.exportFingerImages(42L, arrayOf(image)))
        assertEquals("FingerImageList", json["type"].asText())
        assertEquals(42L, json["timestamp"].asLong())
        val finger = json["data"]["fingerImages"][0]
        assertEquals("right", finger["hand"].asText())
        assertEquals("pinky", finger["finger"].asText())
        assertEquals(0.75, finger["score"].asDouble(), 0.0)
        assertEquals(3, finger["image"]["width"].asInt())

        val input = ObjectMapper().readTree(JsonConverter.exportInputImage(7L, ImageBuffer(ByteArray(4), 2, 2, 1), 404.0, 0.0, 270.0, 3, intArrayOf(0), intArrayOf(0, 2)))
        assertEquals("thumbs", input["data"]["sceneHint"].asText())
        assertEquals(listOf("thumb", "middle"), input["data"]["excludedFingers"].map { it.asText() })
        assertEquals(270.0, input["data"]["angle"].asDouble(), 0.0)
    }
}
