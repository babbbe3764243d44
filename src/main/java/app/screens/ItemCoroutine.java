package app.screens;

/**
 * Coroutine body whose only work is StaticPageFragment.loadPage for the given fragment.
 */
public final class ItemCoroutine extends h7.i_2 implements n7.e_2 {
    public final StaticPageFragment item;

    public ItemCoroutine(StaticPageFragment staticPageFragment, f7.e_2 continuation) {
        super(2, continuation);
        this.item = staticPageFragment;
    }

    @Override
    public final Object n(Object coroutineScope, Object continuation) {
        ItemCoroutine coroutine = (ItemCoroutine) r((y7.y_2) coroutineScope, (f7.e_2) continuation);
        b7.u_2 unit = b7.u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        // The fragment is the only state, so each completion gets a fresh instance bound to it.
        return new ItemCoroutine(item, completion);
    }

    @Override
    public final Object t(Object result) {
        t1.o_2.e0(result);
        StaticPageFragment.loadPage(item);
        return b7.u_2.a;
    }
}
