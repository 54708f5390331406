// Stand-in for the carrier one-key-login SDK: runs requests against the local carrier on a worker thread and delivers the answers.
package rich;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final Context context;

    private final Delivery delivery;

    private final ByteArrayPool pool = new ByteArrayPool(4096);

    private final Set<Request> current = new HashSet<>();

    private final ExecutorService network = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "auth-network");
        thread.setDaemon(true);
        return thread;
    });

    public RequestQueue(Context context, Delivery delivery) {
        this.context = context;
        this.delivery = delivery;
    }

    public void add(final Request request) {
        request.requestQueue = this;
        synchronized (current) {
            current.add(request);
        }
        request.addMarker("add-to-queue");
        network.execute(() -> perform(request));
    }

    private void perform(Request request) {
        if (request.canceled) {
            finish(request);
            request.release();
            return;
        }
        try {
            // The answer is built on the device by LocalCarrier, so no carrier server is reached,
            // unlike the carrier SDK, whose requests go out over the mobile network.
            byte[] answer = LocalCarrier.answer(context, request.getBodyContentType(), request.getBodyBytes());
            request.addMarker("network-complete");
            delivery.deliverResponse(request, request.parseResponse(read(new ByteArrayInputStream(answer), answer.length)));
        } catch (AuthError error) {
            delivery.deliverError(request, error);
        } catch (IOException e) {
            delivery.deliverError(request, new AuthError(200050, e.getMessage()));
        }
    }

    /**
     * Reads the answer into a pooled stream, as a network body is read.
     */
    private byte[] read(InputStream in, int length) throws IOException {
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, length);
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            pool.returnBuf(buffer);
            out.close();
        }
    }

    public void finish(Request request) {
        synchronized (current) {
            current.remove(request);
        }
        request.addMarker("done");
        Log.d("RequestQueue", request.url + " " + request.markers);
    }
}
