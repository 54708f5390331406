// Stand-in for the carrier one-key-login SDK: hands request results back to their listeners.
package rich;

public interface Delivery {

    void deliverResponse(Request2 request, Response2 response);

    void deliverError(Request2 request, AuthError error);
}
