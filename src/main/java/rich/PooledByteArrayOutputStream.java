package rich;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An output stream that writes bytes into a byte array buffer that is borrowed
 * from a pool.
 */

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    /**
     * The first borrowed buffer is at least 256 bytes, whatever size is requested.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * minCapacity counts extra bytes, not a total. Example: a 256-byte buffer holding 200 bytes
     * that gets 100 more borrows a 600-byte buffer, and the old one goes back to the pool.
     */
    public final void ensureCapacity(int minCapacity) {
        int newCount = count + minCapacity;
        if (newCount <= buf.length) {
            return;
        }

        byte newBuf[] = pool.getBuf(newCount * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf);
        this.buf = newBuf;
    }

    /**
     * The buffer goes back to the pool and buf becomes null, so nothing may be written after
     * close.
     */
    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        this.buf = null;
        super.close();
    }

    /**
     * Called when stream is no longer in use
     */
    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

}
