/*
 * Downloads one file over HTTP with the stored bearer token and streams its body into a FileSink.
 * download blocks until the body has been copied, then tells the sink's copier the guessed file
 * name and closes the output. close closes the sink's stream.
 */
package app.screens;

import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import auth.AuthToken;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.util.ArrayDeque;

public final class PdfDownloader implements AutoCloseable {
   public final OkHttpClient client;
   public final FileSink sink;

   public PdfDownloader(OkHttpClient client, FileSink sink) {
      Intrinsics.checkNotNullParameter(client, "client");
      this.client = client;
      this.sink = sink;
   }

   /**
    * Blocks the calling thread for the whole transfer.
    */
   public final void download(String url) throws Exception {
      Intrinsics.checkNotNullParameter(url, "url");
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      AuthToken token = app.getDefaultDatabase().getAuthToken();
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      // The token comes from the default database and is sent as "Bearer " followed by its value.
      builder.header("Authorization", "Bearer " + token.getToken());
      Request request = builder.build();
      OkHttpClient client = this.client;
      // Synchronous execution of the call through the client's dispatcher
      Call call = client.newCall(request);
      // execute runs the request synchronously and returns only when the response headers have
      // arrived.
      Response response = call.execute();

      // Lower-casing is done with Locale.ROOT so the header name does not change with the device's
      // language.
      String headerName = "Content-Length".toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(headerName, "toLowerCase(...)");
      String lengthHeader = response.headers().get(headerName);
      // A missing Content-Length becomes 1; a header of "2048" gives size 2048.
      long size = Long.parseLong(lengthHeader != null ? lengthHeader : "1");
      String disposition = response.headers().get("Content-Disposition");
      // The name is taken from Content-Disposition when present, otherwise from the URL, falling
      // back to a PDF type.
      String fileName = URLUtil.guessFileName(url, disposition, "application/pdf");
      AppUtils.validateString("Name: " + fileName + " Size: " + size);
      ResponseBody body = response.body();
      FileSink sink = this.sink;
      Intrinsics.checkNotNull(fileName);
      InputStream source = body != null ? body.source().inputStream() : null;
      int code = response.code();
      // Any status other than 200 closes the response and throws, e.g. "Code: 404", before
      // anything is written.
      if (code != 200) {
         response.close();
         throw new Exception("Code: " + code);
      }

      InputStream stream = new BufferedInputStream(source);
      Throwable failure = null;
      try {
         // The body is copied in 1024-byte chunks.
         byte[] buffer = new byte[1024];
         long total = 0L;
         while (true) {
            int read = stream.read(buffer);
            TempFileCopier listener = sink.sinkState;
            OutputStream output = sink.output;
            // End of stream: the copier is told the file name first, and the output is closed
            // after it.
            if (read == -1) {
               listener.onFinished(fileName);
               output.close();
               break;
            }
            total += (long) read;
            output.write(buffer, 0, read);
            long progress = total / size;
         }
      } catch (Throwable t) {
         failure = t;
         throw t;
      } finally {
         // closeFinally closes the input stream and, when it fails during an earlier failure, adds
         // that close error to the first one.
         CloseableKt.closeFinally(stream, failure);
      }
   }

   /**
    * Closes only the sink's output stream.
    */
   public void close() throws IOException {
      this.sink.close();
   }
}
