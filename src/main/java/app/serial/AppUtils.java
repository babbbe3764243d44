/*
 * Groups static helpers that keep no mutable state: kotlinx.serialization support (missing-field
 * errors, JSON write-mode choice, descriptor resolution, token names), OkHttp and Okio bridges for
 * sockets, calls and responses, EJML dense and sparse matrix routines, calendar-day comparison,
 * file helpers, HTML-to-spannable conversion with links, and text, e-mail and password checks.
 * Most methods stand alone. The chains are selectWriteMode calling resolveDescriptor,
 * ensureIdentity calling setIdentity, getJsonStringOrEmpty calling isEmptyText, centeredHtml and
 * formatText feeding htmlToSpannable, and sha512Hex failing through rethrow$. Several methods near
 * the end, such as hasText and showSnack, only delegate to earlier helpers. The only fields are
 * two shared zero-length arrays.
 */
package app.serial;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.callbacks.LambdaDispatcher;
import app.callbacks2.Base64ImageGetter;
import app.callbacks2.ResponseCallback;
import ui.UiHelper;
import app.ui3.ValueEntryDialog;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.CharMappings;
import kotlinx.serialization.json.internal.JsonExceptionsKt;
import kotlinx.serialization.json.internal.WriteMode;
import kotlinx.serialization.modules.SerializersModule;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.UnreadableResponseBody;

import okio.Okio;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONObject;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.DMatrix;
import org.ejml.data.DMatrix1Row;
import org.ejml.data.DMatrixRMaj;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.FMatrixSparseCSC;
import org.ejml.dense.row.mult.MatrixVectorMult_DDRM;
import app.json.JsonUtils;

public abstract class AppUtils {

   /**
    * Shared zero-length arrays. Having no elements, they cannot be changed, so one instance can be
    * handed out repeatedly. toDescriptorArray returns emptyDescriptors for a null or empty list.
    */
   public static final KSerializer[] emptySerializers = new KSerializer[0];
   public static final SerialDescriptor[] emptyDescriptors = new SerialDescriptor[0];

   /**
    * Builds and throws a MissingFieldException naming each required element that was not seen. A
    * bit set in i2 but clear in i marks the element with that bit's index as missing. Only the low
    * 32 bits are examined, so only element indices 0 to 31 can be reported. Example: i = 0b101 and
    * i2 = 0b111 leave 0b010, so only element 1 is named, using the single-field message.
    */
   public static final void throwMissingFields(final int i, final int i2, final SerialDescriptor serialDescriptor) {
      Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
      ArrayList arrayList = new ArrayList();
      int i3 = (~i) & i2;
      for (int i4 = 0; i4 < 32; i4++) {
         if ((i3 & 1) != 0) {
            arrayList.add(serialDescriptor.getElementName(i4));
         }
         i3 >>>= 1;
      }
      String serialName = serialDescriptor.getSerialName();
      Intrinsics.checkNotNullParameter(serialName, "serialName");
      // One missing name gives the "Field ... was missing" text. Several are printed through the
      // list's toString, for example "Fields [a, b] are required ...".
      String str = arrayList.size() == 1 ? "Field '" + ((String) arrayList.get(0)) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + arrayList + " are required for type with serial name '" + serialName + "', but they were missing";
      throw new MissingFieldException((List<String>) arrayList, str, (Throwable) null);
   }


   /**
    * Reads a string field without failing. Any exception from getString, such as a missing key,
    * leaves str null. Null, "" and the literal text "null", as isEmptyText judges them, all come
    * back as "". Example: {"a":"null"} read with key "a" gives "".
    */
   public static String getJsonStringOrEmpty(String key, JSONObject jSONObject) {
      String str = null;
      try {
         str = jSONObject.getString(key);
      } catch (Exception unused) {
      }
      return isEmptyText(str) ? "" : str;
   }


   /**
    * Divides the entries from index i up to, but not including, i2 by d in place. Returns the
    * Euclidean norm of the scaled entries, carrying the sign of the scaled first entry dArr[i].
    * Example: {3, 4} with d = 1 stays {3, 4} and returns 5; {-3, 4} returns -5.
    */
   public static double normalizeColumn(int i, int i2, double[] dArr, double d) {
      double d2 = 0.0d;
      for (int i3 = i; i3 < i2; i3++) {
         double d3 = dArr[i3] / d;
         dArr[i3] = d3;
         d2 += d3 * d3;
      }
      double sqrt = Math.sqrt(d2);
      return dArr[i] < 0.0d ? -sqrt : sqrt;
   }

   /**
    * True when both epoch-millisecond instants fall in the same year, month and day of year in the
    * default time zone. Calendar fields 1, 2 and 6 are YEAR, MONTH and DAY_OF_YEAR. Example: 23:30
    * on one day and 00:10 on the next give false.
    */
   public static final boolean isSameDay(final long j, final long j2) {
      final Calendar instance = Calendar.getInstance();
      final Calendar instance2 = Calendar.getInstance();
      instance.setTimeInMillis(j);
      instance2.setTimeInMillis(j2);
      return instance.get(1) == instance2.get(1) && instance.get(2) == instance2.get(2) && instance.get(6) == instance2.get(6);
   }


   /**
    * Compares the instants of the two dates through isSameDay, so the time of day plays no part.
    */
   public static final boolean isSameDayOfDates(final Date date, final Date date2) {
      return isSameDay(date.getTime(), date2.getTime());
   }


   /**
    * Makes the same comparison as isSameDay, with the same Calendar fields and the default time
    * zone.
    */
   public static boolean isSameCalendarDay(long j, long j2) {
      Calendar calendar = Calendar.getInstance();
      Calendar calendar2 = Calendar.getInstance();
      calendar.setTimeInMillis(j);
      calendar2.setTimeInMillis(j2);
      return calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2) && calendar.get(6) == calendar2.get(6);
   }

   // Token class of a JSON character; characters outside the table map to 0
   public static final byte lookupTableByte(final char c) {
      return c < '~' ? CharMappings.CHAR_TO_TOKEN[c] : (byte) 0;
   }


   /**
    * Finds the largest absolute value among i2 entries starting at index i, flipping negatives
    * before comparing. Because the search starts from -1, a count of zero or less returns -1.
    * Example: {-7, 3} from index 0 with count 2 gives 7.
    */
   public static double maxAbs(final double[] dArr, final int i, final int i2) {
      int i3 = i + i2;
      double d = -1.0;
      for (int i4 = i; i4 < i3; i4++) {
         double v = dArr[i4];
         if (v < 0.0d) {
            v = -v;
         }
         if (v > d) {
            d = v;
         }
      }
      return d;
   }

   /**
    * Creates an inline-class descriptor named s from serializer through the library's
    * InlinePrimitiveDescriptor helper, then casts the result.
    */
   public static final InlineClassDescriptor wrapSerializer(final String s, final KSerializer serializer) {
      return (InlineClassDescriptor) InlineClassDescriptorKt.InlinePrimitiveDescriptor(s, serializer);
   }


   /**
    * Polymorphic kinds are checked first. Kinds equal to StructureKind.MAP become MAP only when
    * their first element, once resolved, has a PrimitiveKind or SerialKind.ENUM. Otherwise they
    * become LIST if allowStructuredMapKeys is set, and throw if it is not.
    */
   public static final WriteMode selectWriteMode(final SerialDescriptor serialDescriptor, final Json jsonFormat) {
      Intrinsics.checkNotNullParameter(jsonFormat, "<this>");
      Intrinsics.checkNotNullParameter(serialDescriptor, "desc");
      WriteMode writeMode;
      SerialKind serialKind = serialDescriptor.getKind();
      if (serialKind instanceof PolymorphicKind) {
         return WriteMode.POLY_OBJ;
      }
      // A LIST kind maps straight to LIST, with no further checks.
      if (Intrinsics.areEqual(serialKind, StructureKind.LIST.INSTANCE)) {
         return WriteMode.LIST;
      }
      if (Intrinsics.areEqual(serialKind, StructureKind.MAP.INSTANCE)) {
         // Element 0 of a map descriptor is its key. Resolving it first turns an inline wrapper
         // into its underlying element, so an inline class around a String counts as a primitive
         // key.
         SerialDescriptor resolveDescriptor = resolveDescriptor(serialDescriptor.getElementDescriptor(0), jsonFormat.getSerializersModule());
         SerialKind keyKind = resolveDescriptor.getKind();
         if ((keyKind instanceof PrimitiveKind) || Intrinsics.areEqual(keyKind, SerialKind.ENUM.INSTANCE)) {
           return WriteMode.MAP;
         }
         if (!jsonFormat.getConfiguration().getAllowStructuredMapKeys()) {
            throw JsonExceptionsKt.InvalidKeyKindException(resolveDescriptor);
         }
         writeMode = WriteMode.LIST;
      } else {
         // Every kind not matched above, such as a class or an object, is written as a JSON
         // object.
         writeMode = WriteMode.OBJ;
      }
      return writeMode;
   }

   /**
    * Wraps the socket's output as an Okio Sink; writing to the sink writes to the socket.
    */
   public static final Sink openSink(final Socket socket) throws IOException {
      return Okio.sink(socket);
   }

   /**
    * A null list counts as size 0.
    */
   public static final int sizeOrZero(final List list) {
      return (list != null) ? list.size() : 0;
   }

   /**
    * Hides the soft keyboard through the dialog's activity. If the dialog has no activity, or the
    * service is not an InputMethodManager, nothing happens. A null view passes a null window
    * token, and flag 0 asks for no special hide behaviour.
    */
   public static final void hideKeyboard(final ValueEntryDialog valueEntryDialog, final View view) {
      final Context activity = valueEntryDialog.getActivity();
      InputMethodManager inputMethodManager = null;
      Object systemService;
      if (activity != null) {
         systemService = activity.getSystemService("input_method");
      } else {
         systemService = null;
      }
      if (systemService instanceof InputMethodManager) {
         inputMethodManager = (InputMethodManager)systemService;
      }
      if (inputMethodManager != null) {
         inputMethodManager.hideSoftInputFromWindow((view != null) ? view.getWindowToken() : null, 0);
      }
   }

   /**
    * Wraps the socket's input as an Okio Source; reads come from the socket.
    */
   public static final Source openSource(Socket socket) throws IOException {
       return Okio.source(socket);
   }

   /**
    * Returns a new Date at midnight of the same calendar day in the default time zone. Calendar
    * fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Example: 14:35:20.500
    * becomes 00:00:00.000 of that date. Only the Calendar is changed, not the argument.
    */
   public static final Date startOfDay(final Date date) {
      final Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
      instance.setTime(date);
      instance.set(11, 0);
      instance.set(12, 0);
      instance.set(13, 0);
      instance.set(14, 0);
      final Date time = instance.getTime();
      Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
      return time;
   }

   // Rebuilds the response with a body that only carries the original content type and length
   public static final Response withBodyCopy(final Response response) {
      final Response.Builder newBuilder = response.newBuilder();
      final ResponseBody body = response.body();
      newBuilder.body(new UnreadableResponseBody(body.contentType(), body.contentLength()));
      return newBuilder.build();
   }

   /**
    * Wraps any Source in a buffered source that reads through to it.
    */
   public static final RealBufferedSource wrapSource(final Source source) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      return new RealBufferedSource(source);
   }

   /**
    * Suspending form of the call: it enqueues the call and hands the coroutine continuation to
    * ResponseCallback. It returns the value if the callback has already resumed the continuation.
    * Otherwise it returns COROUTINE_SUSPENDED, which tells the coroutine machinery to wait for a
    * later resume.
    */
   public static final Object awaitCallback(Call call, Continuation continuation)
   {
      // The IOException created here records the caller's stack. Dropping frame 0, which is this
      // method, makes the stack start at the caller. The exception is then passed to
      // ResponseCallback together with the continuation.
      Throwable callStack = new IOException();
      StackTraceElement[] stackTrace = callStack.getStackTrace();
      Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
      callStack.setStackTrace((StackTraceElement[]) ArraysKt.copyOfRange(stackTrace, 1, callStack.getStackTrace().length));
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
      // As in suspendCancellableCoroutine, the continuation is tied to the caller's job before the
      // call is started and before the cancellation handler is registered.
      cancellable.initCancellability();
      call.enqueue(new ResponseCallback(cancellable, 0, callStack));
      cancellable.invokeOnCancellation(new LambdaDispatcher(28, call));
      Object result = cancellable.getResult();
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   /**
    * Runs the call on the calling thread and returns its response; an I/O failure is thrown to the
    * caller.
    */
   public static final Response awaitCallback(Call call) throws IOException {
      return call.execute();
   }

   /**
    * A null response passes. The first non-null of networkResponse, cacheResponse and
    * priorResponse decides the message, which is
    * prefixed by name.
    */
   public static final void requireNoNestedResponses(String name, Response response) {
      if (response != null) {
         if (response.networkResponse() != null) {
            String message = name.concat(".networkResponse != null");
            throw new IllegalArgumentException(message.toString());
         }
         if (response.cacheResponse() != null) {
            String message = name.concat(".cacheResponse != null");
            throw new IllegalArgumentException(message.toString());
         }
         if (response.priorResponse() != null) {
            String message = name.concat(".priorResponse != null");
            throw new IllegalArgumentException(message.toString());
         }
      }
   }

   /**
    * Null and zero-length arrays both count as empty.
    */
   public static boolean isNullOrEmptyArray(JSONArray jSONArray) {
       return jSONArray == null || jSONArray.length() == 0;
   }

   /**
    * Duplicate names collapse into one. CachedNames descriptors return their own set.
    */
   public static final Set getElementNamesSet(final SerialDescriptor serialDescriptor) {
      Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
      if (serialDescriptor instanceof CachedNames) {
         return ((CachedNames)serialDescriptor).getSerialNames();
      }
      // The set is sized to the element count up front, so adding every name never forces it to
      // grow.
      final HashSet set = new HashSet(serialDescriptor.getElementsCount());
      for (int count = serialDescriptor.getElementsCount(), i = 0; i < count; ++i) {
         set.add(serialDescriptor.getElementName(i));
      }
      return set;
   }

   /**
    * When the kind equals SerialKind.CONTEXTUAL, the module lookup runs only for its check, and the
    * descriptor is returned unchanged. When isInline() is true, the first element's descriptor is resolved
    * recursively.
    */
   public static final SerialDescriptor resolveDescriptor(final SerialDescriptor serialDescriptor, final SerializersModule serializersModule) {
      Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
      Intrinsics.checkNotNullParameter(serializersModule, "module");
      if (Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
         final KClass capturedClass = ContextAwareKt.getCapturedKClass(serialDescriptor);
         if (capturedClass != null) {
            JsonUtils.ensureSerializer(serializersModule.getContextual(capturedClass, CollectionsKt.emptyList()));
         }
      }
      else if (serialDescriptor.isInline()) {
         return resolveDescriptor(serialDescriptor.getElementDescriptor(0), serializersModule);
      }
      return serialDescriptor;
   }

   /**
    * Null and empty lists both give the shared emptyDescriptors array, so the result is never
    * null. A non-empty list is copied into a new array in list order.
    */
   public static final SerialDescriptor[] toDescriptorArray(List<? extends SerialDescriptor> list) {
      if (list == null || list.isEmpty()) {
         list = null;
      }
      SerialDescriptor[] serialDescriptorArray;
      if (list != null) {
         serialDescriptorArray = list.toArray(new SerialDescriptor[0]);
         if (serialDescriptorArray != null) {
            return serialDescriptorArray;
         }
      }
      serialDescriptorArray = emptyDescriptors;
      return serialDescriptorArray;
   }

   /**
    * Turns a token-class byte, like those lookupTableByte returns, into text for error messages.
    * Codes without a case, including 0 and 3, read "valid token". Example: 6 gives "start of the
    * object '{'".
    */
   public static final String describeToken(byte b) {
      switch (b) {
         case 1 -> {
            return "quotation mark '\"'";
         }
         case 2 -> {
            return "string escape sequence '\\'";
         }
         case 4 -> {
            return "comma ','";
         }
         case 5 -> {
            return "colon ':'";
         }
         case 6 -> {
            return "start of the object '{'";
         }
         case 7 -> {
            return "end of the object '}'";
         }
         case 8 -> {
            return "start of the array '['";
         }
         case 9 -> {
            return "end of the array ']'";
         }
         case 10 -> {
            return "end of the input";
         }
         case 127 -> {
            return "invalid token";
         }
         default -> {
            return "valid token";
         }
      }
   }

   /**
    * Writes the transpose of src into dst and returns the target. A null dst gets a new cols x
    * rows matrix; a dst of any other shape is reshaped to cols x rows first.
    */
   public static DMatrixRMaj transpose(DMatrixRMaj src, DMatrixRMaj dst) {
      DMatrix1Row target = dst;
      int cols = src.numCols;
      int rows = src.numRows;
      if (dst == null) {
         target = new DMatrixRMaj(cols, rows);
      } else if (dst.numRows != cols || dst.numCols != rows) {
         dst.reshape(cols, rows);
      }
      int row = 0;
      // Large matrices are transposed in blocks of 60 x 60
      if (src.numRows > 375 && src.numCols > 375) {
         int blockRow = 0;
         while (true) {
            int srcRows = src.numRows;
            // Once every strip is done the block path returns here. The simple loop below
            // therefore runs only when either dimension is 375 or less.
            if (blockRow >= srcRows) {
               return (DMatrixRMaj) target;
            }
            // Each strip covers up to 60 source rows, and the last one may be shorter. Example:
            // 400 rows give strips starting at 0, 60, ..., 360, and the last is 40 rows high.
            int nextBlockRow = blockRow + 60;
            int blockHeight = Math.min(srcRows, nextBlockRow) - blockRow;
            int indexSrc = src.numCols * blockRow;
            // indexSrc walks along the strip's first source row, while indexDst starts at target
            // column blockRow of target row 0.
            int indexDst = blockRow;
            int col = 0;
            while (true) {
               int srcCols = src.numCols;
               if (col >= srcCols) {
                  break;
               }
               int indexSrcEnd = Math.min(60, srcCols - col) + indexSrc;
               // For each source column in this chunk of up to 60, the inner loop reads
               // blockHeight entries down that column and writes them to consecutive entries of
               // one target row. indexDst then moves down one full target row. indexSrc ends at
               // the start of the next chunk in the same source row.
               for (; indexSrc < indexSrcEnd; indexSrc++) {
                  int end = indexDst + blockHeight;
                  int rowSrc = indexSrc;
                  for (int rowDst = indexDst; rowDst < end; rowDst++) {
                     target.data[rowDst] = src.data[rowSrc];
                     rowSrc += src.numCols;
                  }
                  indexDst += target.numCols;
               }
               col += 60;
            }
            blockRow = nextBlockRow;
         }
      }
      // Target row r is source column r, read by stepping src.numCols. Example: source [a b c; d e f]
      // gives target rows [a d], [b e] and [c f].
      for (; row < target.numRows; row++) {
         int targetCols = target.numCols;
         int index = row * targetCols;
         int end = targetCols + index;
         int indexSrc = row;
         for (; index < end; index++) {
            target.data[index] = src.data[indexSrc];
            indexSrc += src.numCols;
         }
      }
      return (DMatrixRMaj) target;
   }

   public static void setIdentity(DMatrix1Row mat) {
      // m is the smaller dimension, so a non-square matrix gets ones only along its leading
      // diagonal.
      int m = mat.numRows < mat.numCols ? mat.numRows : mat.numCols;
      // Every element is cleared first, so values left from earlier use do not survive off the
      // diagonal.
      Arrays.fill(mat.data, 0, mat.getNumElements(), 0.0);
      // The diagonal sits at stride numCols + 1. Example: a 2 x 3 matrix gets ones at indices 0
      // and 4.
      for (int i = 0, idx = 0; i < m; i++, idx += mat.numCols + 1) {
         mat.data[idx] = 1.0;
      }
   }

   /**
    * Applies A[r][c] -= g0 * gamma[r] * (sum over k of gamma[k] * A[k][c]) to rows row up to
    * endRow and to columns from row0. h must hold at least A.numCols entries, and its entries from row0
    * on are overwritten.
    */
   public static void applyHouseholderBlock(DMatrixRMaj A, double[] gamma, double g0, int row0, int row, int endRow, double[] h) {
      // The first pass seeds h with gamma[row] times row `row` of A, from column row0 onward.
      for (int col = row0; col < A.numCols; col++) {
         h[col] = gamma[row] * A.data[row * A.numCols + col];
      }

      // Adds each remaining row up to endRow, so h[c] becomes the sum over k of gamma[k] *
      // A[k][c].
      for (int r = row + 1; r < endRow; r++) {
         int index = r * A.numCols + row0;
         double dg = gamma[r];
         for (int col = row0; col < A.numCols; col++, index++) {
            h[col] += dg * A.data[index];
         }
      }

      double[] var = h;
      // Scales the sums by g0 once, instead of multiplying again for every row in the update.
      for (int col = row0; col < A.numCols; col++) {
         var[col] *= g0;
      }

      // Reuses the parameter row as its counter, so it starts again at the first row and subtracts
      // the update from each row. The sums have to be complete before any row of A changes,
      // because they read those same rows; that is why summing and updating are separate passes.
      for (; row < endRow; row++) {
         double dg = gamma[row];
         int index = row * A.numCols + row0;
         for (int col = row0; col < A.numCols; col++, index++) {
            A.data[index] -= var[col] * dg;
         }
      }
   }

   /**
    * Returns the SHA-512 digest of the UTF-8 bytes of input as 128 uppercase hex characters. Any
    * throwable, such as a missing algorithm, is rethrown unchanged through rethrow$.
    */
   public static final String sha512Hex(String input)
   {
      try {
         Intrinsics.checkNotNullParameter(input, "<this>");
         MessageDigest md = MessageDigest.getInstance("SHA-512");
         byte[] inputBytes = input.toString().getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(inputBytes, "getBytes(...)");
         byte[] digestBytes = md.digest(inputBytes);
         char[] hexArray = "0123456789ABCDEF".toCharArray();
         StringBuilder hexString = new StringBuilder(digestBytes.length * 2);
         for (byte byt : digestBytes) {
            // Shifting a negative byte extends its sign, and the 0x0F mask keeps only the high
            // nibble. Example: byte 0xA5 (-91) gives 'A' and then '5'.
            hexString.append(hexArray[(byt >> 4) & 0x0F]);
            hexString.append(hexArray[byt & 0x0F]);
         }
         String hashString = hexString.toString();
         Intrinsics.checkNotNullExpressionValue(hashString, "toString(...)");
         return hashString;

      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   /**
    * Computes C = A times B, after reshapeOrDeclare creates C or reshapes it to A.numRows x
    * B.numCols. A one-column B goes to the matrix-vector routine. A B with 15 or more columns
    * takes a row-by-row outer-product path, and narrower ones take the inner-product path.
    */
   public static void multiplyDense(DMatrix1Row matA, DMatrix1Row matB, DMatrix1Row matC) {
      matC = (DMatrix1Row) UtilEjml.reshapeOrDeclare(matC, matA, matA.numRows, matB.numCols);

      UtilEjml.checkSameInstance(matA, matC);
      UtilEjml.checkSameInstance(matB, matC);

      if (matB.numCols == 1)
         MatrixVectorMult_DDRM.mult(matA, matB, matC);
      else if ( matB.numCols >= 15) {
         UtilEjml.assertTrue(matA != matC && matB != matC, "Neither 'A' or 'B' can be the same matrix as 'C'");
         UtilEjml.assertShape(matA.numCols, matB.numRows, "The 'A' and 'B' matrices do not have compatible dimensions");
         matC.reshape(matA.numRows, matB.numCols);

         // An A with no columns gives an all-zero C, and an A with no rows gives an empty C,
         // without reading A.
         if (matA.numCols == 0 || matA.numRows == 0) {
            Arrays.fill(matC.data, 0, matC.getNumElements(), 0.0);
            return;
         } else {
            int matBSize = matB.numRows * matB.numCols;
            // For each row a, C row a first gets B row 0 scaled by A[a][0]. Each later B row k
            // then adds A[a][k] times that row, so B is read in storage order. Example: A row [2,
            // 3] with B rows [1, 0] and [0, 1] gives [2, 0] and then [2, 3].
            for (int a = 0; a < matA.numRows; a++) {
               int outStart = matC.numCols * a;
               int indexA = matA.numCols * a;
               int colsB = matB.numCols;
               double valA = matA.data[indexA++];
               int outI = outStart;
               int indexB;
               for (indexB = 0; indexB < colsB; indexB++) {
                  matC.data[outI] = matB.data[indexB] * valA;
                  outI++;
               }
               // indexB advances by one B row on each pass, and the loop stops when it reaches B's
               // element count.
               while (indexB != matBSize) {
                  int endB = matB.numCols + indexB;
                  valA = matA.data[indexA++];
                  outI = outStart;
                  for (; indexB < endB; indexB++) {
                     matC.data[outI] += matB.data[indexB] * valA;
                     outI++;
                  }
               }
            }
         }
      } else {
         UtilEjml.assertTrue(matA != matC && matB != matC, "Neither 'A' or 'B' can be the same matrix as 'C'");
         UtilEjml.assertShape(matA.numCols, matB.numRows, "The 'A' and 'B' matrices do not have compatible dimensions");
         matC.reshape(matA.numRows, matB.numCols);

         // Inner-product path for fewer than 15 columns in B. Each C entry is the dot product of
         // an A row and a B column, stepping through B by B.numCols.
         for (int i = 0; i < matA.numRows; i++) {
            // Uses B.numCols as the width of a C row, which matches C after the reshape above.
            int outI = matB.numCols * i;
            int outStart = outI;
            int outEnd = outI + matB.numCols;

            int indexA = matA.numCols * i;
            int index;
            int indexB;
            int end;

            for (; outI < outEnd; outI++) {
               index = indexA;
               end = index + matB.numRows;

               indexB = outI - outStart;
               double sum = 0.0;
               for (; index < end; index++, indexB += matB.numCols) {
                  sum += matA.data[index] * matB.data[indexB];
               }

               matC.data[outI] = sum;
            }
         }
      }
   }

   /**
    * Appends row `row` of A, scaled by gammaBi, into row i of B. gw[col] holds the last output row
    * that touched col. A value below i means the column is new to this row, so every gw entry must
    * start below the first row index and rows must be filled in increasing i. Values are summed in
    * w, not in B.nz_values.
    */
   public static void addSparseRowScaled(DMatrixSparseCSC A, int row, double gammaBi, DMatrixSparseCSC B, int i, double[] w, int[] gw) {
      // Reads the stored entries of A from col_idx[row] up to col_idx[row + 1]. The index each
      // entry keeps in nz_rows becomes col, which keys gw and w and is recorded in B.
      int aEnd = A.col_idx[row + 1];
      for (int aIndex = A.col_idx[row]; aIndex < aEnd; aIndex++) {
         int col = A.nz_rows[aIndex];
         if (gw[col] < i) {
            // When B's index storage is full it grows to nz_length * 2 + 1, and the true flag
            // keeps the entries already stored.
            if (B.nz_length >= B.nz_rows.length) {
               B.growMaxLength(B.nz_length * 2 + 1, true);
            }
            gw[col] = i;
            B.nz_rows[B.nz_length] = col;
            B.nz_length++;
            w[col] = gammaBi * A.nz_values[aIndex];
            // Updating col_idx[i] after each new entry leaves it just past the last index added
            // for i. Example: with gw filled with -1, a call with i = 2 that meets cols 3 and 5
            // records both, sets gw[3] and gw[5] to 2, and fills w[3] and w[5]. A later call with
            // i = 2 that meets col 3 only adds to w[3].
            B.col_idx[i] = B.nz_length;
         } else {
            w[col] += gammaBi * A.nz_values[aIndex];
         }
      }
   }

   /**
    * Float form of addSparseRowScaled, with the same gw rule and storage growth; the sums land in
    * the float array w.
    */
   public static void addSparseRowScaledFloat(FMatrixSparseCSC A, int row, float gammaBi, FMatrixSparseCSC B, int i, float[] w, int[] gw) {
      int aEnd = A.col_idx[row + 1];
      for (int aIndex = A.col_idx[row]; aIndex < aEnd; aIndex++) {
         int col = A.nz_rows[aIndex];
         if (gw[col] < i) {
            if (B.nz_length >= B.nz_rows.length) {
               B.growMaxLength(B.nz_length * 2 + 1, true);
            }
            gw[col] = i;
            B.nz_rows[B.nz_length] = col;
            B.nz_length++;
            w[col] = gammaBi * A.nz_values[aIndex];
            B.col_idx[i] = B.nz_length;
         } else {
            w[col] += gammaBi * A.nz_values[aIndex];
         }
      }
   }

   /**
    * Rows always start at 0, so only srcY1 is range-checked on rows. DMatrixRMaj targets take one
    * arraycopy per row, while other targets are filled element by element.
    */
   public static void copySubMatrix(int srcY1, int srcX0, int srcX1, DMatrixRMaj src, DMatrix dst) {
      if (srcY1 < 0 || srcY1 > src.numRows) {
         throw new MatrixDimensionException("srcY1 < srcY0 || srcY0 < 0 || srcY1 > src.numRows. " + UtilEjml.stringShapes(src, dst));
      }
      if (srcX1 < srcX0 || srcX0 < 0 || srcX1 > src.numCols) {
         throw new MatrixDimensionException("srcX1 < srcX0 || srcX0 < 0 || srcX1 > src.numCols. " + UtilEjml.stringShapes(src, dst));
      }

      // Gives the width of the copied block. Example: srcX0 = 2 and srcX1 = 5 copy source columns
      // 2, 3 and 4 into dst columns 0 to 2.
      int outCols = srcX1 - srcX0;
      // dst only has to be at least this large; its extra rows and columns are left untouched.
      if (srcY1 > dst.getNumRows()) {
         throw new MatrixDimensionException("dst is too small in rows. " + dst.getNumRows() + " < " + srcY1);
      }
      if (outCols > dst.getNumCols()) {
         throw new MatrixDimensionException("dst is too small in columns. " + dst.getNumCols() + " < " + outCols);
      }

      if (dst instanceof DMatrixRMaj) {
         DMatrix1Row B = (DMatrixRMaj) dst;
         for (int row = 0; row < srcY1; row++) {
            int srcIndex = src.numCols * row + srcX0;
            int dstIndex = B.numCols * row;
            // Both matrices are row-major, so outCols contiguous values of one row move in a
            // single copy.
            System.arraycopy(src.data, srcIndex, B.data, dstIndex, outCols);
         }
      } else {
         for (int row = 0; row < srcY1; row++) {
            for (int col = 0; col < outCols; col++) {
               dst.set(row, col, src.get(row, col + srcX0));
            }
         }
      }
   }

   /**
    * Returns a File with the given name inside a "temp" folder under the app's internal files
    * directory, creating the folder when it is absent; the file itself is not created. A null
    * context returns null.
    */
   public static File getTempFile(Context context, String aFileName) {
      if (context == null) {
         return null;
      }
      File tempPath = new File(context.getFilesDir(), "temp");
      if (!tempPath.exists()) {
         tempPath.mkdirs();
      }

      String extOutputPath = tempPath.getPath() + File.separator + aFileName;
      return new File(extOutputPath);
   }

   /**
    * Wraps an HTML fragment in a page with a fixed, non-zoomable viewport and a body font loaded
    * from the app's regular.ttf asset. Images are limited to the page width and keep their aspect
    * ratio.
    */
   public static final String wrapHtmlDocument(String html) {
      return "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header><html><head>"
            + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/regular.ttf\")}body {font-family: MyFont;} img {max-width: 100% !important;height: auto !important; }</style></head><body>"
            + html + "</body></html>";
   }

   /**
    * Copies the file's bytes in 1024-byte chunks. FileOutputStream replaces any existing content
    * of the destination, and try-with-resources closes both streams even when a read or write
    * throws.
    */
   public static void copyFile(File sourceFile, File destFile) throws IOException {
      try (
         InputStream inputStream = new FileInputStream(sourceFile);
         OutputStream outputStream = new FileOutputStream(destFile);
      ) {
         byte[] buffer = new byte[1024];
         int length;
         // read returns -1 at the end of the file, which ends the loop.
         while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
         }
      }
   }

   /**
    * Returns an identity-shaped matrix. When orig is null it builds a new numRows x numCols matrix
    * with ones on the leading diagonal; a new Java array starts zeroed, so only the diagonal needs
    * setting. Otherwise orig itself is reshaped and reset through setIdentity, and orig is
    * returned.
    */
   public static DMatrixRMaj ensureIdentity(DMatrixRMaj orig, int numRows, int numCols) {
      DMatrixRMaj I;
      if (orig == null) {
         I = new DMatrixRMaj(numRows, numCols);
         int m = numRows < numCols ? numRows : numCols;
         for (int i = 0; i < m; i++) {
            I.set(i, i, 1.0);
         }
      } else {
         orig.reshape(numRows, numCols);
         setIdentity(orig);
         I = orig;
      }
      return I;
   }

   /**
    * Deletes a file, or a directory after its contents depth-first. It returns false at the first
    * failure, and entries deleted before that stay deleted.
    */
   public static boolean deleteRecursively(File file, boolean preserveSubgroups) {
      if (file.isDirectory()) {
         String[] children = file.list();
         for (int i = 0; i < children.length; i++) {
            boolean success = deleteRecursively(new File(file, children[i]), preserveSubgroups);
            if (!success) {
               return false;
            }
         }
      }
      // When preserveSubgroups is false, a file whose name contains "logs.sqlite" or
      // "groups.sqlite" is kept and still reported as success. A directory holding such a kept
      // file is not empty, so its own delete then returns false.
      if (!preserveSubgroups && (file.getName().contains("logs.sqlite") ||file.getName().contains("groups.sqlite"))){
         return true;
      }else
      return file.delete();
   }

   /**
    * Wraps the text in a centered paragraph, trims it, and converts it with htmlToSpannable with
    * no image width; null text gives null.
    */
   public static final SpannableString centeredHtml(String text) {
      return htmlToSpannable(null, text != null ? StringsKt.trim("<p style=\"text-align:center\">" + text + "</p>").toString() : null);
   }


   /**
    * Only checks for null: checkNotNullParameter throws for null, and any other string returns
    * with no effect.
    */
   public static final void validateString(final String s) {
      Intrinsics.checkNotNullParameter(s, "<this>");
   }



   /**
    * Converts HTML into a SpannableString with clickable web and e-mail links, while keeping the
    * links from the HTML's own anchors. An empty string is wrapped as it is.
    */
   public static SpannableString fromHtmlWithLinks(final String s) {
      if (TextUtils.isEmpty(s)) {
         return new SpannableString(s);
      }
      String replace = s;
      // Splitting "<p>Hi</p>" on "<p>" gives two parts, which means one paragraph tag, so its <p>
      // and </p> tags are removed before conversion.
      if (s.split("<p>").length - 1 == 1) {
         replace = s.replace("<p>", "");
         replace = replace.replace("</p>", "");
      }
      // Rewrites style-based font colours as the color attribute, so <font style="color:#f00;">
      // becomes <font color="#f00">. The second replace drops the ';' before every '">' in the
      // text.
      final String replace2 = replace.replace("<font style=\"color:", "<font color=\"");
      final String replace3 = replace2.replace(";\">", "\">");
      final String trim = replace3.trim();
      final Spanned spanned = UiHelper.fromHtml(trim);
      // The anchor spans are collected before Linkify runs, because addLinks with mask 3 (web URLs
      // and e-mail addresses) removes existing URLSpans from the spannable. The loop below puts
      // the anchors back at their original positions.
      final URLSpan[] array = spanned.getSpans(0, spanned.length(), URLSpan.class);
      final SpannableString spannableString = new SpannableString(spanned);
      Linkify.addLinks(spannableString, 3);
      for (final URLSpan span : array) {
         final int spanEnd = spanned.getSpanEnd(span);
         final int spanStart = spanned.getSpanStart(span);
         spannableString.setSpan(span, spanStart, spanEnd, 0);
      }
      return spannableString;
   }

   /**
    * True only when the error has a cause and its message contains "getsockname failed", matched
    * case-sensitively. An error without a cause is false whatever its message says.
    */
   public static final boolean isGetsockNameFailure(final AssertionError assertionError) {
      if (assertionError.getCause() == null) {
         return false;
      }
      String message = assertionError.getMessage();
      return message != null && StringsKt.contains(message, "getsockname failed", false);
   }

   /**
    * The whole string must match Android's Patterns.EMAIL_ADDRESS, so an address inside longer
    * text fails.
    */
   public static final boolean isValidEmail(String str) {
      Intrinsics.checkNotNullParameter(str, "<this>");
      Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(str);
      return matcher.matches();
   }


   /**
    * The last test calls the argument's own equals, so a String holding "null" counts as empty,
    * just as null and "" do.
    */
   public static boolean isEmptyText(CharSequence charSequence) {
      return charSequence == null || charSequence.length() == 0 || charSequence.equals("null");
   }

   /**
    * Negation of isBlankOrNullText: "x" gives true, while null, "" and "null" give false.
    */
   public static final boolean isNotNullOrEmpty(CharSequence charSequence) {
      return !isBlankOrNullText(charSequence);
   }

   /**
    * Covers the same three cases as isEmptyText; areEqual also relies on the argument's equals.
    */
   public static final boolean isBlankOrNullText(CharSequence charSequence) {
      return charSequence == null || charSequence.length() == 0 || Intrinsics.areEqual(charSequence, "null");
   }

   /**
    * Requires 8 to 128 characters with no whitespace, including at least one digit, one lowercase
    * letter, one uppercase letter and one character that is neither a letter nor a digit. Example:
    * "Abcdef1!" passes, and "abcdef1!" fails for lack of an uppercase letter. The pattern is
    * compiled on every call.
    */
   public static final boolean isStrongPassword(String str) {
      Intrinsics.checkNotNullParameter(str, "<this>");
      return Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])\\S{8,128}$").matcher(str).matches();
   }


   /**
    * Converts HTML into a SpannableString, with image tags handled by a Base64ImageGetter built
    * from maxWidth and with clickable web and e-mail links. Null gives null, and text that trims
    * to empty gives an empty spannable.
    */
   public static final SpannableString htmlToSpannable(Integer maxWidth, String html) {
      if (html == null)
         return null;

      final String trimmedHtml = StringsKt.trim(html).toString();

      if (TextUtils.isEmpty(trimmedHtml))
         return new SpannableString(trimmedHtml);



      // Pattern.quote makes the split match "<p>" literally. Exactly one paragraph tag means its
      // markers are removed, as in fromHtmlWithLinks.
      String cleanHtml = trimmedHtml.split(Pattern.quote("<p>")).length - 1 == 1
              ? StringsKt.replace(StringsKt.replace(trimmedHtml, "<p>", "", false), "</p>", "", false) : trimmedHtml;
      cleanHtml = StringsKt.replace(cleanHtml, "<font style=\"color:", "<font color=\"", false);
      cleanHtml = StringsKt.replace(cleanHtml, ";\">", "\">", false);

      // Trim characters up to and including the space from both ends
      int length = cleanHtml.length() - 1;
      int start = 0;
      boolean len = false;

      // len turns true at the first kept character from the left, and the loop then trims from the
      // right. Example: "  <b>x</b>\n" becomes "<b>x</b>".
      while (start <= length) {
         boolean isWhitespace = Intrinsics.compare(cleanHtml.charAt(!len ? start : length), 32) <= 0;

         if (!len) {
            if (!isWhitespace) {
               len = true;
            } else {
               start++;
            }
         } else {
            if (!isWhitespace) {
               break;
            }
            length--;
         }
      }

      final String trimmed = cleanHtml.subSequence(start, length + 1).toString();
      final Base64ImageGetter imageGetter = new Base64ImageGetter(maxWidth);

      final Spanned spanned;
      // On API 24 (N) and later HtmlCompat is used with flags 0, the legacy mode. Older releases
      // use the framework's Html.fromHtml with the same image getter.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
         spanned = HtmlCompat.fromHtml(trimmed, 0, imageGetter, null);
      } else {
         spanned = android.text.Html.fromHtml(trimmed, imageGetter, (android.text.Html.TagHandler)null);
      }

      Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");

      final URLSpan[] urls = spanned.getSpans(0, spanned.length(), URLSpan.class);
      // The converted text is trimmed before Linkify replaces its URL spans, so the anchors
      // collected above are then put back. Any exception while doing so is ignored, and the result
      // keeps Linkify's links.
      final SpannableString result = new SpannableString(StringsKt.trim(spanned));
      Linkify.addLinks(result, 3);
      try {
         Intrinsics.checkNotNull(urls);
         for (URLSpan urlSpan : urls) {
            int spanEnd = spanned.getSpanEnd(urlSpan);
            result.setSpan(urlSpan, spanned.getSpanStart(urlSpan), spanEnd, 0);
         }
      } catch (Exception ignored) {
      }

      return result;
   }


   /**
    * Throws the given throwable as it is. The unchecked cast to T lets a checked exception leave a
    * method that does not declare it, and the RuntimeException return type lets callers write
    * throw rethrow$(t).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
      throw (T) throwable;
   }

   /**
    * Shows a short snackbar on v (duration -1 is LENGTH_SHORT); a colour t of 0 keeps the default
    * background. The message view, found by its resource id, is limited to three lines of white
    * text. Any exception, for example when that view is absent, is swallowed, and then nothing is
    * shown.
    */
   public static void showSnackbar(View v, String s, int t){
      try {
         Snackbar snackbar = Snackbar.make(v, s, -1);
         View sbView = snackbar.getView();
         if (t != 0)
            sbView.setBackgroundColor(t);

         TextView textView = (TextView) sbView.findViewById(2131362788);
         textView.setMaxLines(3);
         textView.setTextColor(Color.WHITE);
         snackbar.show();
      } catch (Exception ignored) {
      }
   }

   /**
    * The debug log line, as validateString.
    */
   public static final void log(final String s) {
      validateString(s);
   }

   /**
    * True when the text is not empty, as isNotNullOrEmpty; false for null and "".
    */
   public static boolean hasText(CharSequence charSequence) {
      return isNotNullOrEmpty(charSequence);
   }

   /**
    * An HTML text as a spannable, as htmlToSpannable.
    */
   public static final SpannableString formatText(Integer maxWidth, String html) {
      return htmlToSpannable(maxWidth, html);
   }

   /**
    * Wraps the text without styling; no HTML is parsed and no links are added.
    */
   public static final SpannableString toSpannable(String text) {
      return new SpannableString(text);
   }

   /**
    * Null, "" and the literal text "null" count as empty, as isEmptyText.
    */
   public static boolean isEmpty(CharSequence charSequence) {
      return isEmptyText(charSequence);
   }

   /**
    * True for null and for "" (Kotlin's isNullOrEmpty); the literal text "null" is not empty here.
    */
   public static boolean isNullOrEmpty(CharSequence charSequence) {
      return charSequence == null || charSequence.length() == 0;
   }

   /**
    * The password rules of isStrongPassword.
    */
   public static final boolean isValidPassword(String str) {
      return isStrongPassword(str);
   }

   /**
    * Whether the text is an e-mail address, as isValidEmail.
    */
   public static final boolean isValidInput(String str) {
      return isValidEmail(str);
   }

   /**
    * Passes both arguments straight to hideKeyboard.
    */
   public static final void hideKeyboardFrom(final ValueEntryDialog valueEntryDialog, final View view) {
      hideKeyboard(valueEntryDialog, view);
   }

   /**
    * A short message on a coloured snackbar, as showSnackbar.
    */
   public static void showSnack(View v, String s, int t) {
      showSnackbar(v, s, t);
   }

   /**
    * The file of that name in the app's "temp" folder, as getTempFile.
    */
   public static File getFile(Context context, String aFileName) {
      return getTempFile(context, aFileName);
   }

   /**
    * The file of that name in the app's "temp" folder, to be written and shared, as getTempFile.
    */
   public static File createFile(Context context, String aFileName) {
      return getTempFile(context, aFileName);
   }
}
