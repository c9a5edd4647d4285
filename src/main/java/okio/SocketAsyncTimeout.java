/*
 * Ties an AsyncTimeout to a socket. When the deadline passes, timedOut closes the socket, so
 * blocked reads and writes on it fail. newTimeoutException reports that failure as a
 * SocketTimeoutException.
 */
package okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketAsyncTimeout extends AsyncTimeout {
   public final Socket socket;
   public final Logger logger;

   public SocketAsyncTimeout(Socket socket) {
      this.socket = socket;
      this.logger = Logger.getLogger("okio.Okio");
   }

   @Override
   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException exception = new SocketTimeoutException("timeout");
      if(cause != null) {
         // Keeps the original I/O error reachable through getCause.
         exception.initCause(cause);
      }

      return exception;
   }

   @Override
   public final void timedOut() {
      Logger logger = this.logger;
      Socket socket = this.socket;
      StringBuilder message;

      try {
         socket.close();
      } catch (Exception e) {
         message = new StringBuilder();
         message.append("Failed to close timed out socket ");
         message.append(socket);
         logger.log(Level.WARNING, message.toString(), e);
      } catch (AssertionError e) {
         if(!Okio.isAndroidGetsocknameError(e)) {
            throw e;
         }

         message = new StringBuilder();
         message.append("Failed to close timed out socket ");
         message.append(socket);
         logger.log(Level.WARNING, message.toString(), e);
      }

   }
}
