// Stand-in for the carrier one-key-login SDK: recycles byte buffers up to a total size.
package rich;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayPool {

    /** Pooled buffers, smallest first. */
    private final List<byte[]> buffers = new ArrayList<>();

    private final int sizeLimit;

    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * The smallest pooled buffer of at least len bytes, or a new one when none fits.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                buffers.remove(i);
                currentSize -= buf.length;
                return buf;
            }
        }
        return new byte[len];
    }

    /**
     * Keeps the buffer for reuse; the smallest ones are dropped while the pool is over its limit.
     */
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        int i = 0;
        while (i < buffers.size() && buffers.get(i).length < buf.length) {
            i++;
        }
        buffers.add(i, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
