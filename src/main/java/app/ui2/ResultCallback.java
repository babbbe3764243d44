package app.ui2;

/**
 * Adapts n7.c_2 to D4.f_2; every kind forwards the received object unchanged.
 */
public final class ResultCallback implements D4.f_2 {
    public final n7.c_2 callback;
    public final int kind;

    public ResultCallback(int i, n7.c_2 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void g(Object obj) {
        int i = kind;
        n7.c_2 function1 = callback;
        switch (i) {
            case 0:
                function1.c(obj);
                return;
            // Any kind other than 0 first passes the function to l5.b_2.k with its label, then
            // forwards.
            default:
                l5.b_2.k(function1, "$tmp0");
                function1.c(obj);
                return;
        }
    }
}
