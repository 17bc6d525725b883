/*
 * Exercises recording mode from start to finish in Robolectric. It drives the scan fragment's core
 * callbacks and the recording tags dialogs, then opens the zip archives they leave under the app's
 * external files directory and checks the entries. The private helpers share one path through the
 * code: a dialog asks for a name, the code writes files, and then `zips` and `ZipFile.text` read
 * them back. `records` splits a NIST file into its records so single fields can be asserted. Each
 * test relies on `setUp` having emptied the external files directory, because the helpers expect
 * exactly one archive.
 */
package com.t3k.bcm.android.commons.recording

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.FingerImage
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.Hand
import bcm.core.runner.dtos.ImageBuffer
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.SourceImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.fingerprint
import com.t3k.bcm.android.idleMain
import com.t3k.bcm.android.main.MainActivity
import com.t3k.bcm.android.main.scan.result.BcmResultActivityOverride
import com.t3k.bcm.android.main.scan.usecase.recording.BcmScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.recording.BcmScanFragmentOverride
import com.t3k.bcm.android.registerBackCamera
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcmconvertersdk.nist.BcmNistType2Record
import java.io.File
import java.nio.charset.Charset
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsStore.getInstance(app)

    @Before
    fun setUp() {
        resetSettingsStore()
        registerBackCamera()
        // Leftover archives from an earlier test would make the `single()` calls on `zips` fail,
        // so the whole external files tree is deleted before each test.
        app.getExternalFilesDir(null)!!.deleteRecursively()
    }

    private fun enterName(name: String) {
        // The name prompt must be the most recent dialog when this runs. The idle lets the work
        // queued by the OK click finish before the caller checks files or settings.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_input)!!.setText(name)
        dialog.findViewById<Button>(R.id.b_input_ok)!!.performClick()
        idleMain()
    }

    /**
     * `walk()` descends into subfolders, so archives written into a per-session folder are found
     * as well.
     */
    private fun zips(dir: File = app.getExternalFilesDir(null)!!) = dir.walk().filter { it.name.endsWith(".zip") }.toList()

    /**
     * `getEntry(...)!!` throws when the archive has no entry of that name, so a missing file fails
     * the test here.
     */
    private fun ZipFile.text(name: String) = String(getInputStream(getEntry(name)!!).readBytes())

    /** The scan of the QR code: the result the camera view hands to the callback the dialog gave it. */
    private fun scanQr(dialog: DialogFragment, text: String) {
        // The scan button is clicked first so that the barcode view holds a callback for the
        // reflective read below.
        dialog.requireView().findViewById<View>(R.id.scanQR).performClick()
        val view = dialog.requireView().findViewById<DecoratedBarcodeView>(R.id.qr).barcodeView
        // The callback is a private field of `BarcodeView`, so it is read through reflection and
        // invoked directly instead of decoding a camera frame.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // The zxing `Result` takes the text, raw bytes, result points and format. Only the text
        // and the `QR_CODE` format matter to the dialog here.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        idleMain()
    }

    @Test
    fun inRecordingModeEachCoreStepIsWrittenIntoTheZipUntilTheScanEnds() {
        settings.recordingModeOn = true
        // Skipping the calibration warning lets the capture click go straight to starting the scan
        // activity.
        settings.doNotShowWarningIfNotCalibratedAgain = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Button>(R.id.btn_capture_fingerprint).performClick()
        // Robolectric only records the intent the click produced and does not launch it, so the
        // scan activity is built separately on the next line.
        assertEquals(BcmScanActivityOverride::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val scan = Robolectric.buildActivity(BcmScanActivityOverride::class.java).setup()
        val fragment = scan.get().scanFragment as BcmScanFragmentOverride
        fragment.coreActivated()   // the core's licence check refuses; a licensed core calls this
        idleMain()
        // The name given here becomes the folder the archive is searched for in below.
        enterName("session")
        // Each of the 64 x 48 pixels is one byte. `it.toByte()` wraps at 256, so the buffer
        // repeats a 0 to 255 ramp twelve times.
        val buffer = ImageBuffer(ByteArray(64 * 48) { it.toByte() }, 64, 48, 1)
        fragment.coreImageReceived(InputImage(buffer, 500.0, 0.0, 90.0, 0, intArrayOf(), intArrayOf()))
        fragment.coreImagePrepared(SourceImage(buffer, 500.0, 0.0, 64, 48, 90.0, 1.0, 0, intArrayOf(0), intArrayOf(1)))
        fragment.coreFingerImagesResult(FingerImageList(arrayOf(FingerImage(buffer, 500.0, 0.0, Hand.LEFT.ordinal, Finger.INDEX.ordinal, 0.8, 90.0))))
        // Pausing the scan activity ends the scan, and the archive is asserted only after this
        // point.
        scan.pause()

        val zip = ZipFile(zips(File(app.getExternalFilesDir(null), "session")).single())
        val names = zip.entries().toList().map { it.name }
        assertEquals("device-data.json", names.first())
        // All three core callbacks fall within the first step, so every file name carries the
        // index `00000`.
        assertTrue(names.containsAll(listOf("step-00000-image-received.bmp", "step-00000-image-received.json", "step-00000-image-prepared.bmp",
            "step-00000-finger-images-result-left-index.bmp", "step-00000-finger-images-result.json")))
        assertTrue(zip.text("step-00000-image-received.json").contains("500"))
        // The first two bytes are read little-endian, so 'B' (0x42) then 'M' (0x4D) gives 0x4D42,
        // the BMP signature.
        assertEquals(0x4D42, zip.getInputStream(zip.getEntry("step-00000-image-received.bmp")).readNBytes(2).let { (it[1].toInt() shl 8) or it[0].toInt() })
    }

    @Test
    fun tagsAreTypedOrReadFromAQrCodeAndNameTheResult() {
        // A bare `FragmentActivity` hosts the dialog, so nothing else from the app runs around it.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var done = 0
        val tags = RecordingTagsDialog(activity) { done++ }
        tags.show(activity.supportFragmentManager, "tags")
        idleMain()
        // Text that is not JSON only raises the toast and leaves the fields empty.
        scanQr(tags, "not json")
        assertEquals("Wrong QR code", ShadowToast.getTextOfLatestToast())
        // A JSON code fills the dialog's fields. Its `id` is checked later through the stored
        // preferences.
        scanQr(tags, """{"id":"P-7","name":"Ada"}""")
        assertEquals("Ada", tags.requireView().findViewById<EditText>(R.id.nameE).text.toString())
        tags.requireView().findViewById<View>(R.id.startRecBtn).performClick()
        idleMain()
        enterName("ada-result")
        // The completion callback runs once, and only after the result name has been entered.
        assertEquals(1, done)
        assertEquals("ada-result", settings.resultName)
        val stored = app.getSharedPreferences(TAGS_PREFERENCE_NAME, Context.MODE_PRIVATE)
        assertEquals("P-7", stored.getString(app.getString(R.string.id_nr), null))

        val idOnly = RecordingTagsDialogQR(activity) { done++ }
        idOnly.show(activity.supportFragmentManager, "id")
        idleMain()
        // A back press must not dismiss this dialog. The next assertion checks that it is still
        // showing.
        idOnly.requireDialog().onBackPressed()
        idleMain()
        assertTrue(idOnly.requireDialog().isShowing)
        // With an empty id, Continue only marks the field with an error. `done` stays at 1, which
        // the later `assertEquals(2, done)` depends on.
        idOnly.requireView().findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idOnly.requireView().findViewById<EditText>(R.id.idNrE).error != null)
        scanQr(idOnly, "ID-42")
        // Once the id is scanned, Continue finishes at once. No name prompt appears, and the
        // scanned text itself becomes the result name.
        idOnly.requireView().findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(2, done)
        assertEquals("ID-42", settings.resultName)
    }

    /** The records of a NIST file, each cut at its LEN, as field number to value. */
    private fun records(bytes: ByteArray): List<Map<String, String>> {
        // A single-byte charset yields one char per byte, so the character offsets below equal
        // byte offsets and match the byte counts in each record's LEN field.
        val text = String(bytes, Charset.forName("windows-1252"))
        val records = mutableListOf<Map<String, String>>()
        var at = 0
        while (at < text.length) {
            // The digits after the first `.001:` from the current offset are the record's length.
            // For example, `1.001:120` moves the next record's start 120 bytes on.
            val length = text.substring(at).substringAfter(".001:").takeWhile { it.isDigit() }.toInt()
            val record = text.substring(at, at + length)
            // Every record must end with the 0x1C separator, so a wrong LEN fails here instead of
            // silently shifting the records after it.
            assertEquals('\u001C', record.last())
            // Binary image data after `.999:` is dropped. The rest is split at 0x1D into fields
            // and keyed by their tag, such as `14.011`.
            records += record.dropLast(1).substringBefore(".999:").split('\u001D').associate { it.substringBefore(':') to it.substringAfter(':') }
            at += length
        }
        return records
    }

    @Test
    fun theResultArchiveHoldsBothNistFilesTheImagesAndInDeveloperModeTheTags() {
        settings.devMode = true
        // The finger images are placed in a static field before the result activity is built, so
        // the activity finds them when it starts.
        BcmResultActivityOverride.fingerImages = setOf(fingerprint(3).let { BcmFingerImage(it, it, 500.0, 0.0, 0.75, Hand.RIGHT, Finger.MIDDLE) })
        val result = Robolectric.buildActivity(BcmResultActivityOverride::class.java).setup().get()
        result.findViewById<View>(R.id.cb_save_images).performClick()
        idleMain()
        // In developer mode the save checkbox opens the tags dialog under the tag `tags`.
        val tags = result.supportFragmentManager.findFragmentByTag("tags") as RecordingTagsDialog
        tags.requireView().findViewById<EditText>(R.id.idNrE).setText("P-9")
        tags.requireView().findViewById<EditText>(R.id.nameE).setText("Bo")
        tags.requireView().findViewById<View>(R.id.startRecBtn).performClick()
        idleMain()
        enterName("bo")
        // Only the prefix is checked, because whatever follows `bo_` in the saved name is not
        // fixed by the test.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved bo_"))

        val zip = ZipFile(zips().single())
        val names = zip.entries().toList().map { it.name }.toSet()
        assertTrue(names.containsAll(setOf("images-result-WSQ.nist", "images-result-PNG.nist", "images-result-finger-right-middle.png",
            "images-result-finger-right-middle-nfiq2.png", "images-result-finger-right-middle.wsq", "finger-images-result.json",
            "device-data.json", "recording-tags.json")))
        assertTrue(zip.text("recording-tags.json").contains("\"name\":\"Bo\""))

        // The WSQ file must hold at least three records. The first three are taken as the type-1,
        // type-2 and type-14 records.
        val (type1, type2, type14) = records(zip.getInputStream(zip.getEntry("images-result-WSQ.nist")).readBytes())
        assertEquals("0500", type1["1.002"])
        // The 1.003 field lists the file's records. Units are split by 0x1F and items by 0x1E:
        // type 1 with two more records, then type 2 and type 14, each with IDC `00`.
        assertEquals("1\u001F2\u001E2\u001F00\u001E14\u001F00", type1["1.003"])
        assertEquals("BIOCAPTURE", type1["1.007"])
        assertEquals("bo", type2["2.011"])
        assertEquals("00", type14["14.002"])
        assertEquals("WSQ20", type14["14.011"])
        // In ANSI/NIST finger position codes, 3 is the right middle finger, which matches the
        // `Hand.RIGHT`, `Finger.MIDDLE` image above.
        assertEquals("3", type14["14.013"])
        // The image's 0.75 quality appears here as 75.0.
        assertEquals("75.0", type14["14.024"])
        val png = zip.getInputStream(zip.getEntry("images-result-PNG.nist")).readBytes()
        assertEquals("PNG", records(png)[2]["14.011"])
        // the PNG record's image is a PNG file
        val image = png.copyOfRange(String(png, Charset.forName("windows-1252")).lastIndexOf("14.999:") + 7, png.size - 1)
        assertEquals("\u0089PNG\r\n\u001A\n", String(image.copyOf(8), Charsets.ISO_8859_1))

        // a user-defined field keeps a letter outside ASCII
        val type2Accented = BcmNistType2Record(arrayListOf("011" to "Zoë")).parse("01")
        // The reader decodes windows-1252, so this passes only when the writer stores ë as a byte
        // that windows-1252 reads back as ë, with LEN counting it as one byte.
        assertEquals("Zoë", records(type2Accented).single()["2.011"])
    }
}
