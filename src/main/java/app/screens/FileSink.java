/*
 * Wraps an output stream together with the TempFileCopier that a download notifies when it
 * finishes; closing the sink closes only the stream, never the copier.
 */
package app.screens;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileSink implements AutoCloseable {
   public static final CurrentUser Companion = new CurrentUser();
   public final OutputStream output;
   public final TempFileCopier sinkState;

   public FileSink(FileOutputStream output, TempFileCopier sinkState) {
      this.output = output;
      this.sinkState = sinkState;
   }

   public void close() throws IOException {
      this.output.close();
   }
}
