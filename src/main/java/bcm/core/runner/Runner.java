/*
 * Java face of a native capture runner: the constructor registers an IEmitter with native code,
 * start methods pick a licensing or server mode, activate and deactivate toggle processing, and
 * pushImage feeds raw frames whose results come back through the emitter.
 */
package bcm.core.runner;

import android.app.Activity;

public class Runner {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    // handle to the natively constructed runner
    private long runnerPtr;

    /**
     * No Java code assigns this; the constructor passes the emitter only to nativeConstructor.
     */
    private long emitterPtr;

    public Runner(IEmitter emitter) {

        nativeConstructor(emitter);
    }

    private native void nativeConstructor(IEmitter emitter);

    public native boolean activate();
    
    public native boolean deactivate();

    /**
     * The hand and finger arrays are raw ordinals, the same form that InputImage turns into Hand
     * and Finger values.
     */
    public native boolean pushImage(byte[] buffer, int width, int height, double dpi, double distance, double angle, int sceneHint, int[] excludedHands, int[] excludedFingers);

    public native void startTrial(Activity activity);

    public native void startOnline(Activity activity, String licenseFile, String cacheFile);

    public native void startOffline(Activity activity, String licenseFile);

    public native void startFloatingServer(Activity activity, String storageDirectory, String injectionMode);

    public native void stop();
    
    /**
     * Static, so it can be queried without constructing a Runner.
     */
    public static native int licenseExpiringUnixTimestamp();
}
