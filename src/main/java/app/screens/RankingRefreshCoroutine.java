package app.screens;

import app.adapters.WallMessageAdapter;
import app.data.WallMessage;

/**
 * Redraws a single wall message. If the wall adapter is not set when the body runs, it does
 * nothing.
 */
public final class RankingRefreshCoroutine extends h7.i_2 implements n7.e_2 {
    public final WallFragment this$0;
    public final WallMessage $data;

    public RankingRefreshCoroutine(WallFragment wallFragment, WallMessage wallMessage, f7.e_2 continuation) {
        super(2, continuation);
        this.this$0 = wallFragment;
        this.$data = wallMessage;
    }

    @Override // h7.i_2
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        // Every start gets a fresh instance carrying the same fragment and message.
        return new RankingRefreshCoroutine(this.this$0, this.$data, continuation);
    }

    @Override // n7.e_2
    public final Object n(Object obj, Object obj2) {
        RankingRefreshCoroutine coroutine = (RankingRefreshCoroutine) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override // h7.i_2
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        // The adapter is read when the body runs, not when the coroutine is created.
        WallMessageAdapter wallMessageAdapter = this.this$0.wallAdapter;
        if (wallMessageAdapter != null) {
            wallMessageAdapter.refreshItem(this.$data);
        }
        return b7.u_2.a;
    }
}
