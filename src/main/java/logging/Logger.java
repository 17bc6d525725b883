package logging;

import android.util.Log;

/**
 * The SDK's log. One channel is reachable under three names (logger, instance, cameraLogger); every
 * message goes to the platform log under the tag "BCM-SDK", prefixed with its class where given.
 */
public class Logger {

    private static final String TAG = "BCM-SDK";

    public static final Channel logger = new Channel();
    public static final Channel instance = logger;
    public static final Channel cameraLogger = logger;

    public static void log(Class<?> source, String message) {
        logger.log(source, message);
    }

    public static class Channel {

        private static String text(Class<?> source, String message) {
            return source.getSimpleName() + ": " + message;
        }

        public void log(Class<?> source, String message) {
            debug(source, message);
        }

        public void debug(String message) {
            Log.d(TAG, String.valueOf(message));
        }

        public void debug(Class<?> source, String message) {
            Log.d(TAG, text(source, message));
        }

        public void info(String message) {
            Log.i(TAG, String.valueOf(message));
        }

        public void info(Class<?> source, String message) {
            Log.i(TAG, text(source, message));
        }

        public void warn(String message) {
            Log.w(TAG, String.valueOf(message));
        }

        public void warn(Class<?> source, String message) {
            Log.w(TAG, text(source, message));
        }

        public void error(String message) {
            Log.e(TAG, String.valueOf(message));
        }

        public void logException(String message, Throwable throwable) {
            Log.e(TAG, message, throwable);
        }
    }
}
