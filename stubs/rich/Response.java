// Stand-in for the carrier one-key-login SDK: a parsed carrier answer or its error.
package rich;

public class Response {

    public interface ResultListener {
        void onResult(Object result);
    }

    public interface ErrorListener {
        void onError(AuthError error);
    }

    public final Object result;

    public final AuthError error;

    public boolean intermediate;

    public Response(AuthError error) {
        this(null, error);
    }

    private Response(Object result, AuthError error) {
        this.result = result;
        this.error = error;
    }

    public static Response success(Object result) {
        return new Response(result, null);
    }
}
