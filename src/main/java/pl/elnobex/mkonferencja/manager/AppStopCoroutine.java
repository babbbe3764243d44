package pl.elnobex.mkonferencja.manager;

import pl.elnobex.mkonferencja.MKApp;

/** Calls the application's API and slug initialisation from a coroutine. */
public final class AppStopCoroutine extends h7.i_2
    implements n7.e_2 {

  @Override
  public final Object t(Object result) {
    t1.o_2.e0(result);
    MKApp app = MKApp.instance;
    l5.b_2.h(app);
    app.initApiAndSlug();
    return b7.u_2.a;
  }

  @Override
  public final f7.e_2 r(Object value, f7.e_2 completion) {
    return new AppStopCoroutine(2, completion);
  }

  public AppStopCoroutine(int arity, f7.e_2 completion) {
    super(arity, completion);
  }

  /**
   * Builds a fresh instance through r and runs t at once with unit, so initApiAndSlug completes
   * before this call returns.
   */
  @Override
  public final Object n(Object p1, Object p2) {
    AppStopCoroutine coroutine = (AppStopCoroutine) r(p1, (f7.e_2) p2);
    b7.u_2 unit = b7.u_2.a;
    coroutine.t(unit);
    return unit;
  }
}
