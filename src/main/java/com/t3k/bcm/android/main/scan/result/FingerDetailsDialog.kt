/*
 * Shows a full-screen dialog for one finger of one hand: the scanned image, the matched database
 * image and a minutiae image, each in a zoomable view, plus quality, score and minutiae counts.
 * All three views start with a placeholder. A view gets a bitmap only when matchDetails holds an
 * entry for the chosen hand and finger. Touching any view copies its zoom to the other two.
 */
package com.t3k.bcm.android.main.scan.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.touchView.TouchImageView
import com.t3k.bcm.android.main.scan.result.dto.MatchDetails

object FingerDetailsDialog {
    fun show(context: Context, matchDetails: MatchDetails, selectedHand: Hand, finger: Finger) {
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_finger_details, null)

        val mTouchView1 = view.findViewById<TouchImageView>(R.id.imageView1)
        val imageView1Db: TouchImageView = view.findViewById(R.id.imageView1Db)
        val mTouchView2 = view.findViewById<TouchImageView>(R.id.imageView2)


        // Placeholders go in first, so a view that gets no matching data below still shows an
        // image instead of staying empty.
        mTouchView1.setImageResource(R.drawable.no_image)
        imageView1Db.setImageResource(R.drawable.no_image)
        mTouchView2.setImageResource(R.drawable.no_image)

        // Keep the zoom of all three images in sync with the one being touched
        mTouchView2.setOnTouchListener(View.OnTouchListener { _, _ ->
            mTouchView1.setZoom(mTouchView2)
            imageView1Db.setZoom(mTouchView2)
            // Returning false leaves the event unconsumed, so the touched view still runs its own
            // pan and zoom handling.
            false
        })
        mTouchView1.setOnTouchListener(View.OnTouchListener { _, _ ->
            mTouchView2.setZoom(mTouchView1)
            imageView1Db.setZoom(mTouchView1)
            false
        })
        imageView1Db.setOnTouchListener(View.OnTouchListener { _, _ ->
            mTouchView2.setZoom(imageView1Db)
            mTouchView1.setZoom(imageView1Db)
            false
        })

        // Takes the default image of the first scan entry for this hand and finger. With no such
        // entry, the scan view keeps its placeholder.
        matchDetails.fingerImagesScan
            .filter { x -> x.hand == selectedHand && x.finger == finger }
            .map { x -> x.defaultImage }
            .firstOrNull()
            ?.let {
                mTouchView1.setImageBitmap(it)
            }
        // Without a detail entry, both of these images keep the placeholder and the four text
        // views keep whatever text the layout gives them.
        matchDetails.details
            .firstOrNull { x -> x.hand == selectedHand && x.finger == finger }
            ?.let {
                imageView1Db.setImageBitmap(it.imageDb)
                mTouchView2.setImageBitmap(it.imageMinutiae)
                val txtScoreDb = view.findViewById<TextView>(R.id.txt_scoreDb)
                txtScoreDb.text = "- Quality: ${it.score}"
                val txtMatchScore = view.findViewById<TextView>(R.id.txt_score)
                txtMatchScore.text = "- Score: ${it.matchScore}"
                val txtMinutiaeScanner = view.findViewById<TextView>(R.id.txt_minutiaeScanner)
                txtMinutiaeScanner.text = "- Minutiae scanned: ${it.minutiaeAmount}"
                val txtMinutiaeMatch = view.findViewById<TextView>(R.id.txt_minutiaeMatch)
                txtMinutiaeMatch.text = "- Minutiae matching: ${it.matchingMinutiae}"
            }
        view.findViewById<TextView>(R.id.txt_finger).text = "- $selectedHand $finger Finger"

        builder.setView(view)
        // The dialog is created before the close listener is set because the listener needs the
        // dialog to dismiss it.
        val dialog = builder.create()
        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
