/*
 * Vibrates the device once for a feedback type; the enum constant supplies both the duration and
 * the amplitude.
 */
package util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Haptic feedback: a short vibration whose strength follows the feedback type.
 */
public class FeedbackUtils {

    public enum FeedbackType {
        /**
         * Duration and amplitude rise together; STRONG uses 255, the top of VibrationEffect's 1 to
         * 255 amplitude range.
         */
        LIGHT(20, 80),
        MIDDLE(40, 160),
        STRONG(80, 255);

        final long milliseconds;
        final int amplitude;

        FeedbackType(long milliseconds, int amplitude) {
            this.milliseconds = milliseconds;
            this.amplitude = amplitude;
        }
    }

    public static void performFeedback(Context context, FeedbackType type) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service or vibrator hardware the call does nothing.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(type.milliseconds, type.amplitude));
        }
    }
}
