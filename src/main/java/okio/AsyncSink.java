/*
 * Wraps a sink so that each write, flush and close runs between enter and exit on an AsyncTimeout.
 * Writes are cut into chunks that end on segment boundaries, each timed on its own, and any
 * failure is rethrown unchanged without being declared.
 */
package okio;

import java.io.IOException;

final class AsyncSink implements Sink {
    final AsyncTimeout timeout;
    final Sink sink;

    AsyncSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            // Fails before any write if byteCount is negative or exceeds source.size; a count of 0
            // writes nothing.
            Util.checkOffsetAndCount(source.size, 0, byteCount);
            while (byteCount > 0L) {
                // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                long toWrite = 0L;
                // Whole segments are added until the total reaches 65536 or covers byteCount, so a
                // chunk can pass 65536. Segments of 60000 and 8192 give 68192; byteCount 20000
                // over 8192-byte segments stops at 20000 on the third segment.
                for (Segment s = source.head; toWrite < 65536; s = s.next) {
                    int segmentSize = s.limit - s.pos;
                    toWrite += segmentSize;
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                // Emit one write. Only this section is subject to the timeout.
                boolean throwOnTimeout = false;
                timeout.enter();
                try {
                    // The delegate consumes from the head of source, so the next chunk starts
                    // where this one ended.
                    sink.write(source, toWrite);
                    byteCount -= toWrite;
                    throwOnTimeout = true;
                } catch (Exception e) {
                    if (e instanceof IOException) {
                        // exit(e) may replace the I/O error with a timeout error; the finally then
                        // passes false, so exit does not throw a second time.
                        throw timeout.exit((IOException) e);
                    }
                    throw e;
                } finally {
                    timeout.exit(throwOnTimeout);
                }
            }
        } catch (Throwable t) {
            // Throws the original throwable unchanged; throwing the return value only satisfies
            // the compiler, because sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void flush() {
        try {
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                sink.flush();
                throwOnTimeout = true;
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw timeout.exit((IOException) e);
                }
                throw e;
            } finally {
                timeout.exit(throwOnTimeout);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void close() {
        try {
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                sink.close();
                throwOnTimeout = true;
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw timeout.exit((IOException) e);
                }
                throw e;
            } finally {
                timeout.exit(throwOnTimeout);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
