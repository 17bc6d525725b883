/*
 * Builds the overlay views for one capture state into a given RelativeLayout, rebuilding them from
 * scratch on every show or switchState call. It keeps the template and status text views so later
 * calls can fade or light the template and replace the text until the next show drops them. The
 * flags choose which of the three parts are added. captureStateCallback is called once per
 * non-null state, after the views are in place.
 */
package app.hand

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

/**
 * The scan overlay for one capture state: the template to hold the fingers in, the status picture
 * and text for the state, and the finalize button ("next" while states remain, else "finish").
 * Showing a state tells captureStateCallback, which turns the camera input to suit it.
 */
class CaptureStateView(
    private val context: Context,
    private val branding: BcmBranding,
    private val isFinalizeBtnOn: Boolean,
    private val isScanTemplateViewOn: Boolean,
    private val isScanStatusViewOn: Boolean,
    private val isPadCheckEnabled: Boolean,
    private val imageInputRotation: Float,
    private val captureStateCallback: (HandSide) -> Unit,
    private val finishCurrentStateHandler: () -> Unit,
) {
    private var template: ImageView? = null
    private var statusText: TextView? = null

    fun show(overlay: RelativeLayout, state: HandSide?, remainingStates: Int) {
        // The overlay and both references are cleared before the null check. A null state
        // therefore leaves an empty overlay, no stale view is animated or updated, and the
        // callback is not called.
        overlay.removeAllViews()
        template = null
        statusText = null
        state ?: return
        if (isScanTemplateViewOn) {
            // The template's rotation follows the input rotation: an input of 90 turns it to 270,
            // and 270 turns it to 90.
            template = ImageView(context).apply {
                setImageResource(templateImage(branding, context, state))
                // The template faces the scanned person: upright at the default input rotation of 180°.
                rotation = (imageInputRotation + 180f) % 360f
                // LEFT and RIGHT share one hand template, so the left hand is drawn as its mirror
                // image. The thumb states are not mirrored.
                scaleX = if (state == HandSide.LEFT) -1f else 1f
                alpha = 0.5f
            }
            overlay.addView(template, RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
            // This drops the template to alpha 0 and fades it back to the 0.5 set above, so it
            // appears gradually.
            playAppearAnimation()
        }
        if (isScanStatusViewOn) {
            val status = ImageView(context).apply {
                // The generated ID lets the status text be placed BELOW this picture. Here -2 is
                // WRAP_CONTENT and -1 is MATCH_PARENT.
                id = View.generateViewId()
                setImageResource(statusImage(branding, context, state))
            }
            overlay.addView(status, RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
            statusText = TextView(context).apply {
                text = statusMessage(branding, state) + if (isPadCheckEnabled) "\nLiveness check is on." else ""
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.argb(160, 0, 0, 0))
                setPadding(16, 16, 16, 16)
            }
            overlay.addView(statusText, RelativeLayout.LayoutParams(-1, -2).apply { addRule(RelativeLayout.BELOW, status.id) })
        }
        if (isFinalizeBtnOn) {
            val button = Button(context).apply {
                // With 2 or more states left the button reads next; with 1 or 0 it reads finish.
                text = if (remainingStates > 1) branding.txtScanFragmentBtnNext() else branding.txtScanFragmentBtnFinish()
                setTextColor(Color.WHITE)
                setBackgroundColor(branding.universalPrimary(context))
                setOnClickListener { finishCurrentStateHandler() }
            }
            overlay.addView(button, RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            })
        }
        captureStateCallback(state)
    }

    fun switchState(overlay: RelativeLayout, state: HandSide, remainingStates: Int) = show(overlay, state, remainingStates)

    fun updateStatusText(text: String) {
        // Does nothing when the status view is off or the last show had a null state. The next
        // show puts the state's message back.
        statusText?.text = text
    }

    /** Fades the template in again, inviting the fingers into it. */
    fun playAppearAnimation() {
        template?.let {
            it.alpha = 0f
            // Each call restarts at 0, so a template lit by onStateMatched falls back to half
            // alpha.
            it.animate().alpha(0.5f).setDuration(500).start()
        }
    }

    /** The fingers seen form the state: the template lights up. */
    fun onStateMatched() {
        template?.alpha = 1f
    }

    companion object {
        /**
         * Each when covers every HandSide case without an else, so a new state will not compile
         * until it gets a picture, a template and a message here.
         */
        fun statusImage(branding: BcmBranding, context: Context, state: HandSide): Int = when (state) {
            HandSide.LEFT -> branding.imageScanFragmentStatusLeftHand(context)
            HandSide.RIGHT -> branding.imageScanFragmentStatusRightHand(context)
            HandSide.LEFT_THUMB -> branding.imageScanFragmentStatusLeftThumb(context)
            HandSide.RIGHT_THUMB -> branding.imageScanFragmentStatusRightThumb(context)
            HandSide.THUMBS -> branding.imageScanFragmentStatusThumbs(context)
        }

        fun templateImage(branding: BcmBranding, context: Context, state: HandSide): Int = when (state) {
            HandSide.LEFT, HandSide.RIGHT -> branding.imageScanFragmentHandTemplate(context)
            HandSide.LEFT_THUMB -> branding.imageScanFragmentLeftThumbsTemplate(context)
            HandSide.RIGHT_THUMB -> branding.imageScanFragmentLeftRightTemplate(context)
            HandSide.THUMBS -> branding.imageScanFragmentBothThumbsTemplate(context)
        }

        fun statusMessage(branding: BcmBranding, state: HandSide): String = when (state) {
            HandSide.LEFT -> branding.txtScanFragmentStatusLeftHand()
            HandSide.RIGHT -> branding.txtScanFragmentStatusRightHand()
            HandSide.LEFT_THUMB -> branding.txtScanFragmentStatusLeftThumb()
            HandSide.RIGHT_THUMB -> branding.txtScanFragmentStatusRightThumb()
            HandSide.THUMBS -> branding.txtScanFragmentStatusThumbs()
        }
    }
}
