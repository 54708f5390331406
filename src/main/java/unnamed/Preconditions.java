package unnamed;

/** Thrown by the data binder mapper when a view it is asked to bind has no layout tag. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(String message) {
        throw new RuntimeException(message);
    }
}
