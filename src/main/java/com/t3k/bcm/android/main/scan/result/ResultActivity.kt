/*
 * Shows scanned finger images for one hand at a time in five image slots, with a radio group that
 * switches between the left and right hand. The images come from the shared companion set
 * fingerImages, which is read on every onStart; if it is null, each slot keeps the question-mark
 * placeholder. onStart wires the listeners, resets the slots, rebuilds the per-hand map and then
 * shows the left hand. Each shown image gets rounded corners and, in portrait only, is turned 90
 * degrees for the left hand or 270 for the right. Subclasses can override the show and set methods
 * and the detail handler, which does nothing here.
 */
package com.t3k.bcm.android.main.scan.result

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.R
import com.t3k.bcm.android.databinding.BcmActivityResultBinding
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.utils.image.ImageConverter
import com.t3k.bcm.android.utils.ui.dialogs.LoadingDialog
import java.util.HashMap

/**
 * Activity for general results
 */
open class ResultActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, so touching it before onCreate throws because it is lateinit.
     */
    protected lateinit var binding: BcmActivityResultBinding
    /**
     * Rebuilt by fillFingerImageMap on each onStart, keyed by hand and then finger; this class
     * never reads it, so it is there for subclasses.
     */
    protected var fingerImagesMap = HashMap<Hand, Map<Finger, BcmFingerImage>>()

    /**
     * Built on first access only; this class never shows it.
     */
    protected val loadingDialog: AlertDialog by lazy {
        LoadingDialog.getLoadingDialog(this,"Loading...")
    }

    /**
     * fingerImages lives in the companion, so it is shared by all instances and outlives any
     * single activity.
     */
    companion object {

        /**
         * Additionally saved Set of Finger Images
         */
        var fingerImages: Set<BcmFingerImage>? = null

    }

    /**
     * Images whose hand is neither LEFT nor RIGHT are dropped, and a later image with the same
     * hand and finger replaces an earlier one.
     */
    private fun fillFingerImageMap() {

        // Fill internal map for easier access
        val leftImages = HashMap<Finger, BcmFingerImage>()
        val rightImages = HashMap<Finger, BcmFingerImage>()
        fingerImages?.forEach { fingerImage ->
            run {
                if (fingerImage.hand == Hand.LEFT)
                    leftImages[fingerImage.finger] = fingerImage
                else if (fingerImage.hand == Hand.RIGHT)
                    rightImages[fingerImage.finger] = fingerImage
            }
        }
        // Both keys are always written, with empty maps when fingerImages is null, so entries from
        // an earlier start never linger.
        fingerImagesMap[Hand.LEFT] = leftImages
        fingerImagesMap[Hand.RIGHT] = rightImages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BcmActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set again on every start; each call replaces the previous listener, so
        // they do not stack.
        binding.ivFinger0.setOnClickListener {
            showFingerDetailed(Finger.THUMB)
        }

        binding.ivFinger1.setOnClickListener {
            showFingerDetailed(Finger.INDEX)
        }

        binding.ivFinger2.setOnClickListener {
            showFingerDetailed(Finger.MIDDLE)
        }

        binding.ivFinger3.setOnClickListener {
            showFingerDetailed(Finger.RING)
        }

        binding.ivFinger4.setOnClickListener {
            showFingerDetailed(Finger.PINKY)
        }

        binding.btnClose.setOnClickListener {
            finish()
        }

        binding.rbLeft.setOnClickListener {
            showLeftFingers()
        }

        binding.rbRight.setOnClickListener {
            showRightFingers()
        }

        // Each return to the activity shows the left hand, whatever was chosen before.
        resetFingerViews()
        fillFingerImageMap()

        // check only sets the radio state and does not fire rbLeft's click listener, so
        // showLeftFingers is called explicitly.
        binding.rgHand.check(R.id.rb_left)
        showLeftFingers()
    }

    /**
     * Called before each hand switch so that slots the other hand filled, but this hand lacks,
     * fall back to the placeholder.
     */
    protected fun resetFingerViews()
    {
        binding.ivFinger0.setImageResource(R.drawable.ic_question_64dp)
        binding.ivFinger1.setImageResource(R.drawable.ic_question_64dp)
        binding.ivFinger2.setImageResource(R.drawable.ic_question_64dp)
        binding.ivFinger3.setImageResource(R.drawable.ic_question_64dp)
        binding.ivFinger4.setImageResource(R.drawable.ic_question_64dp)
    }

    /**
     * Maps THUMB to ivFinger0 through PINKY to ivFinger4, rounding corners with value 20 before
     * rotating.
     */
    protected open fun setFingerImage(fingerImage: BcmFingerImage, rotate: Float)
    {
        when (fingerImage.finger) {
            Finger.THUMB -> {
                binding.ivFinger0.setImageBitmap(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage.defaultImage,
                        20
                    ).rotate(rotate)
                )
            }
            Finger.INDEX ->  {
                binding.ivFinger1.setImageBitmap(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage.defaultImage,
                        20
                    ).rotate(rotate)
                )
            }
            Finger.MIDDLE ->  {
                binding.ivFinger2.setImageBitmap(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage.defaultImage,
                        20
                    ).rotate(rotate)
                )
            }
            Finger.RING ->  {
                binding.ivFinger3.setImageBitmap(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage.defaultImage,
                        20
                    ).rotate(rotate)
                )
            }
            Finger.PINKY ->  {
                binding.ivFinger4.setImageBitmap(
                    ImageConverter.getRoundedCornerBitmap(
                        fingerImage.defaultImage,
                        20
                    ).rotate(rotate)
                )
            }
        }
    }

    /**
     * For example, a left image in portrait is turned 90 degrees, while the same image in
     * landscape is not turned at all.
     */
    protected open fun showLeftFingers() {

        resetFingerViews()

        // Fill finger image panel for left hand
        fingerImages?.forEach { fingerImage ->
            run {
                if (fingerImage.hand == Hand.LEFT) {
                    setFingerImage(fingerImage, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.0f else 90.0f)
                }
            }
        }
    }

    protected open fun showRightFingers() {

        resetFingerViews()

        // Fill finger image panel for right hand
        fingerImages?.forEach { fingerImage ->
            run {
                if (fingerImage.hand == Hand.RIGHT) {
                    // Portrait uses 270 here against 90 for the left hand, so the two hands turn
                    // in opposite directions.
                    setFingerImage(fingerImage, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.0f else 270.0f)
                }
            }
        }
    }

    /**
     * Hook for a tapped slot; subclasses decide what to show.
     */
    protected open fun showFingerDetailed(finger: Finger) {}

    /**
     * As a member extension it can only be used inside this class and its subclasses. It yields a
     * new bitmap sized to the rotated bounds, so a 300x400 image turned 90 degrees comes out
     * 400x300.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

}
