/*
 * Wraps a native PID controller: the constructor hands a PidControllerConfiguration to native
 * code, then apply computes an output from setpoint and measurement, and reset clears native
 * state.
 */
package bcm.core.pid;

import bcm.core.pid.dtos.PidControllerConfiguration;

public class PidController {

    /**
     * No Java code here assigns this; the constructor only calls nativeConstructor, so any value
     * it holds is set on the native side.
     */
    private long pidControllerPtr;

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    public PidController(PidControllerConfiguration configuration) {

        nativeConstructor(configuration);
    }

    private native void nativeConstructor(PidControllerConfiguration configuration);

    public native double apply(double setpoint, double measurement);

    public native void reset();
}
