/*
 * Builds a SessionConfiguration by passing the session type, outputs, executor and state callback
 * unchanged to the platform constructor.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigFactory {

    public static SessionConfiguration createSessionConfiguration(int sessionType, List outputs, Executor executor, CameraCaptureSession.StateCallback callback){
        return new SessionConfiguration(sessionType, outputs, executor, callback);
    }
}
