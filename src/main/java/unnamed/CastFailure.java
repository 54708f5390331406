package unnamed;

/** Thrown by the view bindings when a view they bind is missing from the inflated layout. */
public final class CastFailure {
    private CastFailure() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
