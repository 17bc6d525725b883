package http.interceptor;

import okhttp3.Response;

/**
 * A cloneable exchange that yields a {@link Response} when executed.
 */
public interface Call extends Cloneable {
    /**
     * Runs the exchange and returns its response.
     */
    Response execute();
}
