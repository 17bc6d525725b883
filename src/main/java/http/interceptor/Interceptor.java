package http.interceptor;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Observes, and may rewrite, an exchange as it passes along a {@link Chain}.
 */
public interface Interceptor {
    /**
     * Gets the exchange's response, usually through chain.proceed, optionally with a rewritten
     * request.
     */
    Response intercept(Chain chain);

    /**
     * The chain an interceptor works on: it gives access to the current
     * {@link Request}, the owning {@link Call}, and passes a request on.
     */
    interface Chain {
        Response proceed(Request request);

        Request request();

        Call call();
    }
}
