package com.t3k.bcm.android.main.scan.result

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.t3k.bcm.android.commons.FingerDataArchiver
import com.t3k.bcm.android.commons.recording.RecordingTagsDialog
import com.t3k.bcm.android.commons.recording.RecordingTagsDialogQR
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import java.io.File

/**
 * The capture result screen: the captured fingers per hand, saved or shared as an archive.
 */
class BcmResultActivityOverride : ResultActivity() {

    companion object {
        /**
         * The fingers to show, handed over by the capture scan before it starts this screen.
         */
        var fingerImages: Set<BcmFingerImage>?
            get() = ResultActivity.fingerImages
            set(value) {
                ResultActivity.fingerImages = value
            }
    }

    override fun onStart() {
        super.onStart()

        // Saving asks for the tags first (all of them in developer mode, the ID otherwise); the
        // result name they store names the archive and the participant.
        binding.cbSaveImages.setOnClickListener {
            val onTags = { archive { Toast.makeText(this, "Saved ${it.name}", Toast.LENGTH_LONG).show() } }
            if (SettingsStore.getInstance(this).devMode) RecordingTagsDialog(this, onTags).show(supportFragmentManager, "tags")
            else RecordingTagsDialogQR(this, onTags).show(supportFragmentManager, "tags")
        }

        binding.btnShare.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
            if (binding.cbShareScoresOnly.isChecked) {
                send.type = "text/plain"
                send.putExtra(Intent.EXTRA_TEXT, fingerImages.orEmpty().joinToString("\n") { "${it.hand} ${it.finger}: ${it.score}" })
                startActivity(Intent.createChooser(send, null))
            } else archive { zip ->
                send.type = "application/zip"
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", zip))
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(send, null))
            }
        }
    }

    private fun archive(done: (File) -> Unit) {
        val name = SettingsStore.getInstance(this).resultName
        FingerDataArchiver().fingerImagesResult(this, fingerImages.orEmpty(), name, name, done)
    }
}
