/*
 * Contract for writing bytes taken from a Buffer, with flush, close and a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {

   Timeout timeout();

   @Override
   void close();

   void write(Buffer source, long byteCount);

   @Override
   void flush();
}
