/*
 * Contract for passing on a possibly null touch event and getting a Boolean back.
 */
package com.t3k.bcm.android.sdk.integration.calibration

import android.view.MotionEvent

interface IBcmTouchEvent {
    fun onTouchEvent(event: MotionEvent?): Boolean
}
