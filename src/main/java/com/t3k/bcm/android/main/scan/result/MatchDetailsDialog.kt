/*
 * Shows a full-screen, non-cancelable summary of a match: the user name with a total minutiae
 * count and, for one hand at a time, five finger slots. Each slot holds a rotated, rounded scan
 * image and a matched-minutiae count. show() inflates the binding and must run before anything
 * that reads binding; it then calls initUiComponents, which draws the left hand and wires the hand
 * radio buttons and the finger taps. Each hand switch clears all five slots and refills them from
 * matchDetails. Tapping a slot opens FingerDetailsDialog for that finger.
 */
package com.t3k.bcm.android.main.scan.result

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.R
import com.t3k.bcm.android.databinding.DialogMatchDetailsBinding
import com.t3k.bcm.android.main.scan.result.dto.MatchDetails
import com.t3k.bcm.android.utils.image.ImageConverter

class MatchDetailsDialog(
    var context: Context,
    var matchDetails: MatchDetails
) {

    /**
     * Set only in show(). Reading binding before show() has run throws through the !! operator.
     */
    private var _binding: DialogMatchDetailsBinding? = null
    private val binding get() = _binding!!


    private fun initUiComponents(context: Context) {


        // Sums minutiaeAmount over every detail of both hands. For example, details with 30 and 25
        // give 55, and an empty list gives 0.
        val totalMinutiae = matchDetails.details.map { x -> x.minutiaeAmount }.sum()
        binding.tdHand.text = "${matchDetails.userName} - Minutiae Found: $totalMinutiae"

        showLeftFingers(context)

        binding.rbLeft.setOnClickListener { view -> showLeftFingers(context) }

        binding.rbRight.setOnClickListener { view -> showRightFingers(context) }

        // Slots map by index: ivFinger0 to THUMB, 1 to INDEX, 2 to MIDDLE, 3 to RING and 4 to
        // PINKY. The hand is read from rbLeft.isChecked at tap time.
        binding.ivFinger0.setOnClickListener { view: View? ->
            FingerDetailsDialog.show(
                context, matchDetails, if (binding.rbLeft.isChecked) {
                    Hand.LEFT
                } else {
                    Hand.RIGHT
                }, Finger.THUMB
            )
        }
        binding.ivFinger1.setOnClickListener { view: View? ->
            FingerDetailsDialog.show(
                context, matchDetails, if (binding.rbLeft.isChecked) {
                    Hand.LEFT
                } else {
                    Hand.RIGHT
                }, Finger.INDEX
            )
        }
        binding.ivFinger2.setOnClickListener { view: View? ->
            FingerDetailsDialog.show(
                context, matchDetails, if (binding.rbLeft.isChecked) {
                    Hand.LEFT
                } else {
                    Hand.RIGHT
                }, Finger.MIDDLE
            )
        }
        binding.ivFinger3.setOnClickListener { view: View? ->
            FingerDetailsDialog.show(
                context, matchDetails, if (binding.rbLeft.isChecked) {
                    Hand.LEFT
                } else {
                    Hand.RIGHT
                }, Finger.RING
            )
        }
        binding.ivFinger4.setOnClickListener { view: View? ->
            FingerDetailsDialog.show(
                context, matchDetails, if (binding.rbLeft.isChecked) {
                    Hand.LEFT
                } else {
                    Hand.RIGHT
                }, Finger.PINKY
            )
        }
    }


    /**
     * Rotates through the matrix, and createBitmap shifts the result back into view; filtering
     * smooths the resampled pixels. A 90 or 270 degree turn swaps width and height, so 400x600
     * becomes 600x400.
     */
    private fun rotate(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)

        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    private fun showLeftFingers(context: Context) {
        // Clearing first matters: otherwise a finger with no left-hand image would keep the image
        // and count from the right hand shown before.
        resetFingerViews()
        matchDetails.fingerImagesScan
            ?.filter { x -> x.hand == Hand.LEFT }
            ?.forEach { fingerImage ->
                setFingerScore(
                    fingerImage.finger,
                    matchDetails,
                    fingerImage.hand
                )
                // In portrait, left-hand images turn 90 degrees and right-hand ones 270 in
                // showRightFingers, so the two hands turn in opposite directions. Landscape leaves
                // both unrotated.
                setFingerImage(
                    fingerImage.finger, fingerImage.defaultImage,
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        0f
                    else
                        90f
                )
            }
    }


    private fun showRightFingers(context: Context) {
        resetFingerViews()
        // Follows the same steps as showLeftFingers, for the right hand. A count is written only
        // for fingers that also have a scan image, because setFingerScore is called from inside
        // this loop.
        matchDetails.fingerImagesScan?.filter { x -> x.hand == Hand.RIGHT }?.forEach { fingerImage ->
            setFingerScore(
                fingerImage.finger,
                matchDetails,
                fingerImage.hand
            )
            setFingerImage(
                fingerImage.finger,
                fingerImage.defaultImage,
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    0f
                else
                    270f
            )
        }
    }

    /**
     * Puts every slot back to "-" and the placeholder image, which is the state any finger without
     * data keeps after a redraw.
     */
    protected fun resetFingerViews() {
        binding.tvFinger0.text = "-"
        binding.tvFinger1.text = "-"
        binding.tvFinger2.text = "-"
        binding.tvFinger3.text = "-"
        binding.tvFinger4.text = "-"
        binding.ivFinger0.setImageResource(R.drawable.no_image)
        binding.ivFinger1.setImageResource(R.drawable.no_image)
        binding.ivFinger2.setImageResource(R.drawable.no_image)
        binding.ivFinger3.setImageResource(R.drawable.no_image)
        binding.ivFinger4.setImageResource(R.drawable.no_image)
    }

    /**
     * Passes the image through getRoundedCornerBitmap with 20 before rotating, so the rounded
     * outline turns with the picture.
     */
    fun setFingerImage(finger: Finger, fingerImage: Bitmap, rotate: Float) {
        when (finger) {
            Finger.THUMB -> binding.ivFinger0.setImageBitmap(
                rotate(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage, 20
                    ), rotate
                )
            )
            Finger.INDEX -> binding.ivFinger1.setImageBitmap(
                rotate(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage, 20
                    ), rotate
                )
            )
            Finger.MIDDLE -> binding.ivFinger2.setImageBitmap(
                rotate(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage, 20
                    ), rotate
                )
            )
            Finger.RING -> binding.ivFinger3.setImageBitmap(
                rotate(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage,
                        20
                    ), rotate
                )
            )
            Finger.PINKY -> binding.ivFinger4.setImageBitmap(
                rotate(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage,
                        20
                    ), rotate
                )
            )
        }
    }

    fun setFingerScore(
        finger: Finger,
        matchDetails: MatchDetails,
        hand: Hand
    ) {
        // Only the first detail for this hand and finger counts. With no match, the text stays "-"
        // from resetFingerViews.
        matchDetails.details.firstOrNull { fingerDetails -> fingerDetails.hand == hand && fingerDetails.finger == finger }?.let {
            // The count shown is matchingMinutiae, not minutiaeAmount. For example, a detail with
            // 12 matching minutiae shows "matched: 12".
            when (finger) {
                Finger.THUMB -> binding.tvFinger0.text =
                    "matched: ${it.matchingMinutiae}"
                Finger.INDEX -> binding.tvFinger1.text =
                    "matched: ${it.matchingMinutiae}"
                Finger.MIDDLE -> binding.tvFinger2.text =
                    "matched: ${it.matchingMinutiae}"
                Finger.RING -> binding.tvFinger3.text =
                    "matched: ${it.matchingMinutiae}"
                Finger.PINKY -> binding.tvFinger4.text =
                    "matched: ${it.matchingMinutiae}"
            }
        }
    }

    fun show() {
        val builder = AlertDialog.Builder(
            context,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = DialogMatchDetailsBinding.inflate(
            inflater,
            null, false
        )


        builder.setView(binding.root)
        // Back presses and outside touches do not close the dialog, so the icClose button is what
        // closes it.
        builder.setCancelable(false)

        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )

        val dialog = builder.create()
        // initUiComponents runs after create() but before show(), so the left hand is drawn by the
        // time the dialog appears.
        initUiComponents(context)

        binding.icClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
