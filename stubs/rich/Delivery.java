// Stand-in for the carrier one-key-login SDK: hands request results back to their listeners.
package rich;

public interface Delivery {

    void deliverResponse(Request request, Response response);

    void deliverError(Request request, AuthError error);
}
