/*
 * Base for requests whose body is a JSON string. The string is encoded as UTF-8 for sending, and
 * the JSON content type is declared. The success listener is kept here, so ResponseDelivery reads
 * it after casting the request to this type.
 */
package rich;

import java.io.UnsupportedEncodingException;

/**
 * 手机认证-Json 类型 的 Body 请求基类
 */
public abstract class JsonBodyRequest extends Request {

    public static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    public final String body;

    public Response.ResultListener listener;

    public JsonBodyRequest(int method, String url, String body, Response.ResultListener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body gives a null byte array. The encoding exception also gives null, though
            // every Java platform supports UTF-8.
            if (body == null) {
                return null;
            }

            return body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            return null;
        }

    }

    @Override
    public byte[] getBodyBytes() {
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return JSON_CONTENT_TYPE;
    }

    @Override
    public void release() {
        super.release();
        // Dropping the listener means a released request delivers no result; ResponseDelivery
        // tolerates the null.
        this.listener = null;
    }

}
