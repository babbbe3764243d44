package app.ui2;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts Function1 to OnSuccessListener; every kind forwards the received object unchanged.
 */
public final class ResultCallback implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    public ResultCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = kind;
        Function1 function1 = callback;
        switch (i) {
            case 0:
                function1.invoke(obj);
                return;
            // Any kind other than 0 first passes the function to checkNotNullParameter with its label, then
            // forwards.
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
