package ui

import android.content.Context

/**
 * Outlines the ID card found in the frame, in the colour that tells whether it counts.
 */
class IdCardTrackingView(context: Context?) : TrackingView(context)
