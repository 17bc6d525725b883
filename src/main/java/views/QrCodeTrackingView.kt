package views

import android.content.Context
import ui.TrackingView

/**
 * Outlines the QR code found in the frame.
 */
class QrCodeTrackingView(context: Context?) : TrackingView(context)
