package com.t3k.bcm.android.commons.recording

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

const val TAGS_PREFERENCE_NAME = "AppCaptureTags"


/**
 * Hide keyboard
 *
 * @param view for the current focused view
 */
internal fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Only the window token is used, so any view in that window works.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
