package app.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.acra.config.LimiterConfiguration;
import org.acra.util.ToastSender;

/**
 * Tells the user that a crash report was dropped by the report limiter: shows the configured
 * toast on a looper of this thread and quits that looper once the toast has had its time.
 */
public final class DroppedReportNotice {

    private DroppedReportNotice() {
    }

    public static void show(Context context, LimiterConfiguration config) {
        Looper.prepare();
        ToastSender.sendToast(context, config.getIgnoredCrashToast(), 1);
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).postDelayed(looper::quitSafely, 3500L);
            Looper.loop();
        }
    }
}
