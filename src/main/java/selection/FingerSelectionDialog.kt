/*
 * Builds the finger-selection dialog in code on every show call and reports the chosen sets
 * through a callback. The given sets are copied into mutable sets that the click handlers, the
 * shortcuts and paint all share. Every change to those sets is followed by paint, which recolours
 * each button from them. The field dialog holds the one open dialog, so show and start both close
 * it first.
 */
package selection

import android.app.Activity
import android.content.res.Configuration
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand

/**
 * Lets the person pick the fingers to scan: a button per fingertip of each hand, which a tap turns
 * from selected to unselected to excluded, shortcuts that select a whole hand or all fingers, and
 * start, which hands the excluded and the selected fingers on.
 */
class FingerSelectionDialog(private val activity: Activity, private val branding: BcmBranding) {

    private var dialog: AlertDialog? = null
    private val hands = listOf(Hand.LEFT, Hand.RIGHT)

    fun show(
        excluded: Set<BcmFingerHand>,
        selected: Set<BcmFingerHand>,
        branding: BcmBranding,
        onStart: (Set<BcmFingerHand>, Set<BcmFingerHand>) -> Unit
    ) {
        close()
        val excludedNow = excluded.toMutableSet()
        val selectedNow = selected.toMutableSet()
        val buttons = mutableMapOf<BcmFingerHand, Button>()
        fun paint() = buttons.forEach { (finger, button) ->
            button.setBackgroundColor(
                when (finger) {
                    in excludedNow -> branding.fingerExcluded(activity)
                    in selectedNow -> branding.fingerSelected(activity)
                    else -> branding.fingerUnselected(activity)
                }
            )
        }
        // Replaces the selection rather than adding to it, and leaves excluded fingers out: with
        // one left finger excluded, the left-hand shortcut selects the other left fingers and
        // unselects all right ones.
        fun select(fingers: List<BcmFingerHand>) {
            selectedNow.clear()
            selectedNow.addAll(fingers - excludedNow)
            paint()
        }

        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (hand in hands) {
            val row = LinearLayout(activity)
            for (finger in Finger.values()) {
                val fingerHand = BcmFingerHand(hand, finger)
                buttons[fingerHand] = Button(activity).apply {
                    text = "${hand.name.first()} ${finger.name.lowercase()}"
                    setOnClickListener {
                        // The sets are tested in this order, so a finger held in both sets loses
                        // its selection first and stays excluded.
                        when (fingerHand) {
                            in selectedNow -> selectedNow.remove(fingerHand)
                            in excludedNow -> {
                                excludedNow.remove(fingerHand)
                                selectedNow.add(fingerHand)
                            }
                            else -> excludedNow.add(fingerHand)
                        }
                        paint()
                    }
                }
                // Width 0 with weight 1 splits the row evenly between the buttons; -2 is
                // WRAP_CONTENT for the height.
                row.addView(buttons[fingerHand], LinearLayout.LayoutParams(0, -2, 1f))
            }
            root.addView(row)
        }
        val shortcuts = LinearLayout(activity)
        // The keys keep insertion order, left hand first, and the shortcuts filter this list by
        // hand.
        val all = buttons.keys.toList()
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        fun shortcut(label: String, fingers: List<BcmFingerHand>) = shortcuts.addView(
            Button(activity).apply { text = label; setOnClickListener { select(fingers) } },
            LinearLayout.LayoutParams(0, -2, 1f)
        )
        // Landscape gets one shortcut per hand; portrait also gets one for all fingers.
        if (landscape) {
            shortcut(branding.txtFingerSelectionLandscapeBtnLeftAll(), all.filter { it.hand == Hand.LEFT })
            shortcut(branding.txtFingerSelectionLandscapeBtnRightAll(), all.filter { it.hand == Hand.RIGHT })
        } else {
            shortcut(branding.txtFingerSelectionPortraitRBtnLeft(), all.filter { it.hand == Hand.LEFT })
            shortcut(branding.txtFingerSelectionPortraitRBtnRight(), all.filter { it.hand == Hand.RIGHT })
            shortcut(branding.txtFingerSelectionPortraitBtnAll(), all)
        }
        root.addView(shortcuts)
        root.addView(TextView(activity).apply { text = branding.txtFingerSelectionTitle() })
        val start = Button(activity).apply {
            text = branding.txtFingerSelectionStart()
            setBackgroundColor(branding.fingerSelectedStartButton(activity))
            setOnClickListener {
                // The dialog is dismissed before the callback runs, and the sets are handed on as
                // copies of the working sets.
                close()
                onStart(excludedNow.toSet(), selectedNow.toSet())
            }
        }
        root.addView(start)
        // Colours the buttons from the sets passed in, once all buttons exist.
        paint()
        // Not cancelable, so the dialog ends only through start or close.
        dialog = AlertDialog.Builder(activity).setView(root).setCancelable(false).show()
    }

    /**
     * Clearing the field lets a later show or close find no dialog to dismiss.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
