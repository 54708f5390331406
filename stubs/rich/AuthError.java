// Stand-in for the carrier one-key-login SDK: a failed carrier request, with its result code.
package rich;

public class AuthError extends Exception {

    public final int code;

    public AuthError(int code, String message) {
        super(message);
        this.code = code;
    }
}
