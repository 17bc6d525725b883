package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.utils.ShutdownHelper;

class b_2 implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler b;
    private boolean a = false;

    /**
     * Registers this class as the default UncaughtExceptionHandler, keeping the one found before as the next handler.
     */
    void a() {
        if (!a) {
            b = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            b = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    void b() {
        Thread.setDefaultUncaughtExceptionHandler(b);
    }

    // This function gets called on the crashing thread
    public void uncaughtException(Thread t, Throwable e) {
        Crashes.getInstance().saveUncaughtException(t, e);

        if (b != null) {
            b.uncaughtException(t, e);
        } else {
            // If we haven't got a previous handler, terminate now with a non-zero exit code
            ShutdownHelper.shutdown(10);
        }
    }
}
