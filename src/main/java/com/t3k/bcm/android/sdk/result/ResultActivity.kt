/*
 * Shows captured finger images for one hand at a time, read from the shared companion set
 * fingerImages that a caller fills before launch. onCreate inflates the layout, wires the five
 * finger slots, the hand toggles and the continue button, resets the slots, builds fingerImagesMap
 * and opens on the left hand. Each hand switch resets every slot to a placeholder and then paints
 * that hand's images, rounded and rotated to suit orientation. Finger taps go to
 * showFingerDetailed, an empty hook for subclasses.
 */
package com.t3k.bcm.android.sdk.result

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage

import app.binding.ActivityResultBinding

import com.t3k.bcm.android.utils.ui.dialogs.LoadingDialog
import com.t3k.bcm.android.utils.image.ImageConverter

open class ResultActivity : AppCompatActivity() {
    /**
     * Created on first access, when the activity is already a usable context; kept for subclasses
     * to show.
     */
    protected val loadingDialog: AlertDialog by lazy {
        LoadingDialog.getLoadingDialog(this, "Loading...")
    }

    private lateinit var binding: ActivityResultBinding
    /**
     * Hand to finger-to-image map built once in onCreate; the show methods here iterate
     * fingerImages directly instead.
     */
    protected var fingerImagesMap = HashMap<Hand, Map<Finger, BcmFingerImage>>()

    companion object {
        // Static, so it outlives any single activity instance; null leaves every slot showing the
        // placeholder.
        var fingerImages: Set<BcmFingerImage>? = null
    }

    private fun fillFingerImageMap() {
          val leftFingersFound = HashMap<Finger, BcmFingerImage>()
          val rightFingersFound = HashMap<Finger, BcmFingerImage>()

          // Images whose hand is neither LEFT nor RIGHT are dropped, and a repeated hand and
          // finger pair keeps the last one seen.
          fingerImages?.forEach { item ->
              when {
                  item.hand == Hand.LEFT -> leftFingersFound[item.finger] = item
                  item.hand == Hand.RIGHT -> rightFingersFound[item.finger] = item
              }
          }

          // Both hands always get an entry, empty when fingerImages is null or has none for that
          // hand.
          fingerImagesMap[Hand.LEFT] = leftFingersFound
          fingerImagesMap[Hand.RIGHT] = rightFingersFound
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityResultBinding.inflate(layoutInflater) // Main layout
        val view = binding.root
        setContentView(view)

        binding.fingers.thumbImage.setOnClickListener {
            showFingerDetailed(Finger.THUMB)
        }
        binding.fingers.indexImage.setOnClickListener {
            showFingerDetailed(Finger.INDEX)
        }
        binding.fingers.middleImage.setOnClickListener {
            showFingerDetailed(Finger.MIDDLE)
        }
        binding.fingers.ringImage.setOnClickListener {
            showFingerDetailed(Finger.RING)
        }
        binding.fingers.pinkyImage.setOnClickListener {
            showFingerDetailed(Finger.PINKY)
        }

        binding.btnContinue.setOnClickListener {
            finish()
        }

        binding.leftButton.setOnClickListener {
            showLeftFingers()
        }

        binding.rightButton.setOnClickListener {
            showRightFingers()
        }

        // Binding must be inflated before this, because resetFingerViews reads the lateinit
        // binding.
        resetFingerViews()
        fillFingerImageMap()

        // Selects the left toggle so it matches the hand shown first.
        binding.handGroup.check(R.id.rbLeft)
        showLeftFingers()
    }

    /**
     * Clearing all five slots first stops fingers missing from the newly chosen hand from keeping
     * the other hand's images.
     */
    protected fun resetFingerViews() {
        val defaultImage = R.drawable.bcm_no_finger_found
        with (binding) {
            fingers.thumbImage.setImageResource(defaultImage)
            fingers.indexImage.setImageResource(defaultImage)
            fingers.middleImage.setImageResource(defaultImage)
            fingers.ringImage.setImageResource(defaultImage)
            fingers.pinkyImage.setImageResource(defaultImage)
        }
    }

    /**
     * Rotates about the origin through a matrix and returns a new filtered bitmap; at 90 degrees a
     * 100 by 200 image comes back 200 by 100.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        val bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        return bitmap
    }

    /**
     * Rounds corners with radius 20 before rotating, then places the result in the slot for that
     * finger.
     */
    protected open fun setFinger(fingerImage: BcmFingerImage, rotate: Float) {
        when (fingerImage.finger) {
            Finger.THUMB -> binding.fingers.thumbImage.setImageBitmap(
                ImageConverter.getRoundedCornerBitmap(fingerImage.defaultImage, 20)
                    .rotate(rotate)
            )
            Finger.INDEX -> binding.fingers.indexImage.setImageBitmap(
                ImageConverter.getRoundedCornerBitmap(fingerImage.defaultImage, 20)
                    .rotate(rotate)
            )
            Finger.MIDDLE -> binding.fingers.middleImage.setImageBitmap(
                ImageConverter.getRoundedCornerBitmap(fingerImage.defaultImage, 20)
                    .rotate(rotate)
            )
            Finger.RING -> binding.fingers.ringImage.setImageBitmap(
                ImageConverter.getRoundedCornerBitmap(fingerImage.defaultImage, 20)
                    .rotate(rotate)
            )
            Finger.PINKY -> binding.fingers.pinkyImage.setImageBitmap(
                ImageConverter.getRoundedCornerBitmap(fingerImage.defaultImage, 20)
                    .rotate(rotate)
            )
        }
    }

    protected open fun showLeftFingers() {
        resetFingerViews()
        fingerImages?.forEach { item ->
            if (item.hand == Hand.LEFT) {
                // In portrait, left-hand images turn 90 degrees and right-hand ones 270; in
                // landscape both stay unrotated.
                setFinger(item, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0f else 90f)
            }
        }
    }

    protected open fun showRightFingers() {
        resetFingerViews()
        fingerImages?.forEach { item ->
            if (item.hand == Hand.RIGHT) {
                setFinger(item, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0f else 270f)
            }
        }
    }

    // Does nothing here; subclasses may show a detailed view of the finger.
    protected open fun showFingerDetailed(finger: Finger) {
    }
}
