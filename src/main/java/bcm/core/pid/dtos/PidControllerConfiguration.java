package bcm.core.pid.dtos;

/**
 * Plain gains, time step and output bounds that PidController hands to native code at
 * construction.
 */
public class PidControllerConfiguration {

    public double kp;
    public double ki;
    public double kd;
    public double dt;
    public double min;
    public double max;

    public PidControllerConfiguration(double kp, double ki, double kd, double dt, double min, double max) {

        this.kp = kp;
        this.ki = ki;
        this.kd = kd;
        this.dt = dt;
        this.min = min;
        this.max = max;
    }
}
