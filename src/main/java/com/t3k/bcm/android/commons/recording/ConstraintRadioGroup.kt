package com.t3k.bcm.android.commons.recording

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A constraint layout whose radio buttons, wherever they stand in it, form one group: one of them
 * is checked at a time.
 */
class ConstraintRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: ConstraintRadioGroup, checkedId: Int)
    }

    private var listener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /** Checks the button with this id, unchecks the others, and tells the listener. */
    fun check(id: Int) {
        for (button in radioButtons()) {
            button.isChecked = button.id == id
        }
        listener?.onCheckedChanged(this, id)
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        if (view is RadioButton) {
            view.setOnClickListener { check(view.id) }
        }
    }

    private fun radioButtons() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<RadioButton>()
}
