package app.screens;

import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Locale;

import app.auth.AuthToken;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;

/**
 * Streams an authenticated HTTP download into a FileSink. Closing this closes the sink's output
 * stream.
 */
public final class PdfDownloader implements AutoCloseable {
   public final P7.x_2 client;
   public final FileSink sink;

   public PdfDownloader(P7.x_2 client, FileSink sink) {
      l5.b_2.k(client, "client");
      this.client = client;
      this.sink = sink;
   }

   public final void download(String url) throws Exception {
      l5.b_2.k(url, "url");
      MKApp app = MKApp.instance;
      l5.b_2.h(app);
      AuthToken token = app.getDefaultDatabase().getAuthToken();
      P7.z_2 builder = new P7.z_2();
      builder.d(url);
      // The stored auth token goes out as a Bearer credential, so getAuthToken() must not return
      // null here.
      builder.a("Bearer " + token.value);
      I5.b_2 request = new I5.b_2(builder);
      P7.x_2 client = this.client;
      // Synchronous execution of the call through the client's dispatcher
      T7.n_2 call = new T7.n_2(client, request, false);
      // A call may execute only once. This fresh call is marked as executed, and a second attempt
      // would throw.
      if (!call.x.compareAndSet(false, true)) {
         throw new IllegalStateException("Already Executed");
      }
      call.w.h();
      call.y = Y7.l_2.a.g();
      P7.D_2 response;
      try {
         d1.F_2 dispatcher = call.r.a;
         // The call is added to the dispatcher's deque under its lock. The finally block removes
         // it again even when the request throws.
         synchronized (dispatcher) {
            ((ArrayDeque) dispatcher.g).add(call);
         }
         response = call.l();
      } finally {
         d1.F_2 dispatcher = call.r.a;
         dispatcher.f((ArrayDeque) dispatcher.g, call);
      }

      String headerName = "Content-Length".toLowerCase(Locale.ROOT);
      l5.b_2.j(headerName, "toLowerCase(...)");
      String lengthHeader = response.w.c(headerName);
      // A missing Content-Length is read as 1. A non-numeric header throws NumberFormatException.
      long size = Long.parseLong(lengthHeader != null ? lengthHeader : "1");
      String disposition = response.w.c("Content-Disposition");
      String fileName = URLUtil.guessFileName(url, disposition, "application/pdf");
      AppUtils.validateString("Name: " + fileName + " Size: " + size);
      P7.E_2 body = response.x;
      FileSink sink = this.sink;
      l5.b_2.h(fileName);
      d8.e_2 source = body != null ? body.f().Z() : null;
      int code = response.u;
      // Any status other than 200 aborts before a single byte reaches the sink.
      if (code != 200) {
         throw new Exception(C3.E_2.i("Code: ", code));
      }

      InputStream stream = new BufferedInputStream(source);
      Throwable failure = null;
      try {
         byte[] buffer = new byte[1024];
         long total = 0L;
         while (true) {
            int read = stream.read(buffer);
            TempFileCopier listener = sink.sinkState;
            OutputStream output = sink.output;
            // At end of stream the listener gets the file name first, and only then is the output
            // closed.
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
         c5.j_2.j(stream, failure);
      }
   }

   public void close() throws IOException {
      this.sink.close();
   }
}
