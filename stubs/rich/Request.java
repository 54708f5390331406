// Stand-in for the carrier one-key-login SDK: a request to the carrier, run by RequestQueue.
package rich;

import java.util.ArrayList;
import java.util.List;

public abstract class Request {

    public static final int POST = 1;

    public final int method;

    public final String url;

    public Response.ErrorListener errorListener;

    public volatile boolean canceled;

    public volatile boolean delivered;

    public RequestQueue requestQueue;

    public final List<String> markers = new ArrayList<>();

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public byte[] getBody() {
        return null;
    }

    public byte[] getBodyBytes() {
        return getBody();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    /**
     * Turns the carrier's answer bytes into a response.
     */
    public abstract Response parseResponse(byte[] data) throws AuthError;

    public synchronized void addMarker(String marker) {
        markers.add(marker);
    }

    public void release() {
        this.errorListener = null;
    }
}
