package app.ui2;

/**
 * Body only returns unit. r always rebuilds with arity 2, whatever value this instance was given.
 */
public final class IdleCoroutine extends h7.i_2 implements n7.e_2 {
    public IdleCoroutine(int i, f7.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        IdleCoroutine idleCoroutine = (IdleCoroutine) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        idleCoroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new IdleCoroutine(2, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        return b7.u_2.a;
    }
}
