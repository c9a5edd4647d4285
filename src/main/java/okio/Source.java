/*
 * Contract for reading bytes into a Buffer, with a timeout and close.
 */
package okio;

import java.io.Closeable;

public interface Source extends Closeable {

   Timeout timeout();

   long read(Buffer sink, long byteCount);
}
