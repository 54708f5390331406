/*
 * Delivers network results on the thread of the Handler given at construction, posting one
 * DeliveryTask per response. A task either finishes a canceled request without notifying anyone,
 * or calls the result or error listener. In the second case it then finishes and releases the
 * request unless the response is intermediate, and finally runs the optional follow-up Runnable.
 * Errors are wrapped in a Response so both paths share the same task.
 */
package rich;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * 响应传递，异步执行
 */
public class ResponseDelivery implements Delivery {

    /**
     * Posts each command to the handler, so listeners run on that handler's looper thread in
     * posting order.
     */
    public final Executor executor;

    public class DeliveryTask implements Runnable {

        public final Request request;

        public final Response response;

        public final Runnable afterDelivery;

        public DeliveryTask(Request request, Response response, Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
        }

        @Override
        public void run() {
            // if this request has canceled, finish it and don't deliver.
            if (request.canceled) {
                // A canceled request is finished and released only while it still belongs to a
                // queue. Either way, no listener and no afterDelivery run.
                RequestQueue queue = request.requestQueue;
                if (queue != null) {
                    queue.finish(request);
                    request.release();
                    return;
                }
            } else {
                // deliver.
                AuthError error = response.error;
                if (error == null) {
                    Object result = response.result;
                    // The cast requires every successful request delivered here to be a
                    // JsonBodyRequest. The null check covers a request whose listener was already
                    // cleared by release.
                    Response.ResultListener listener = ((JsonBodyRequest) request).listener;
                    if (listener != null) {
                        listener.onResult(result);
                    }
                } else {
                    Response.ErrorListener errorListener = request.errorListener;
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                }
                // if this is an intermediate response, add a marker, otherwise we're done
                // and the request can be finished.
                if (response.intermediate) {
                    // An intermediate response leaves the request registered with its queue and
                    // unreleased.
                    request.addMarker("intermediate-response");
                } else {
                    RequestQueue queue = request.requestQueue;
                    if (queue != null) {
                        queue.finish(request);
                        request.release();
                    }
                }

                // Runs last, after the request has either been finished or marked intermediate.
                if (afterDelivery != null) {
                    afterDelivery.run();
                }
            }
        }
    }

    public ResponseDelivery(final Handler handler) {
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void deliverResponse(Request request, Response response) {
        postResponse(request, response, null);
    }

    public void postResponse(Request request, Response response, Runnable runnable) {
        // The delivered flag is set before posting, so it is already true while the task still
        // waits in the handler queue.
        request.delivered = true;
        executor.execute(new DeliveryTask(request, response, runnable));
    }

    @Override
    public void deliverError(Request request, AuthError error) {
        // Errors do not set the delivered flag. They are wrapped in a Response so the same task
        // routes them to errorListener.
        request.addMarker("post-error");
        Response response = new Response(error);
        executor.execute(new DeliveryTask(request, response, null));
    }
}
