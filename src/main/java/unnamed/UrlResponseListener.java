/*
 * Volley listener that logs each response under the owning handler's tag. It casts the response to
 * String, so it expects a string body.
 */
package unnamed;

final class UrlResponseListener implements com.android.volley.Response.Listener {
    private final UrlRequestHandler handler;

    private UrlResponseListener(UrlRequestHandler handler) {
        this.handler = handler;
    }

    /**
     * The private constructor routes creation through this factory, which returns the listener as
     * the Volley interface type.
     */
    public static com.android.volley.Response.Listener create(UrlRequestHandler handler) {
        return new UrlResponseListener(handler);
    }

    @Override
    public final void onResponse(Object object) {
        String response = (String) object;
        Logger.debug(handler.tag, "response:" + response);
    }
}
