package app.camera2;

/**
 * The hook run before a session configuration is built on API 28 and later. Platform session
 * configurations need no preparation, so it does nothing.
 */
public class SessionConfigCompat {

    public static void prepare() {
    }
}
