// Stand-in backend server (part of it): one answer of the server, an envelope {code, message, data} or raw bytes.
package standin.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {

    final int status;
    final String contentType;
    final byte[] body;
    /** Set for envelopes: encrypted by the server before sending when it has a key. */
    final Integer code;
    final String message;
    final JsonElement data;

    private Reply(int status, String contentType, byte[] body, Integer code, String message, JsonElement data) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Success envelope (code 0); data may be null. */
    public static Reply ok(JsonElement data) {
        return new Reply(200, null, null, 0, "success", data);
    }

    /** Failure envelope with the server's code and message, sent with HTTP 200. */
    public static Reply fail(int code, String message) {
        return new Reply(200, null, null, code, message, null);
    }

    /** Any HTTP status with a raw body, e.g. a file or a broken answer. */
    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null, null, null);
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
