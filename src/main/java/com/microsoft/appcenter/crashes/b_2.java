package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.utils.ShutdownHelper;

class b_2 implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    private boolean ignoreDefaultExceptionHandler = false;

    /**
     * Registers this class as the default UncaughtExceptionHandler, keeping the one found before as the next handler.
     */
    void register() {
        if (!ignoreDefaultExceptionHandler) {
            defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            defaultUncaughtExceptionHandler = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    void unregister() {
        Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);
    }

    // This function gets called on the crashing thread
    public void uncaughtException(Thread t, Throwable e) {
        Crashes.getInstance().saveUncaughtException(t, e);

        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(t, e);
        } else {
            // If we haven't got a previous handler, terminate now with a non-zero exit code
            ShutdownHelper.shutdown(10);
        }
    }
}
