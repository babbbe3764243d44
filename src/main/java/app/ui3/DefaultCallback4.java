package app.ui3;

/**
 * A four-argument callback with arity 4 that does nothing, used as the default submitCallback.
 */
public final class DefaultCallback4 extends o7.j_2 implements n7.g_2 {
    public static final DefaultCallback4 instance = new DefaultCallback4(4);

    public DefaultCallback4(int arity) {
        super(arity);
    }

    /**
     * Each argument is cast to String, so a non-String argument throws ClassCastException. The
     * values are otherwise ignored.
     */
    @Override
    public final Object x(Object first, Object second, Object third, Object fourth) {
        // Se realizează conversia (cast) a `Object` la `String` pentru cei 4 parametri
        String firstText = (String) first;
        String secondText = (String) second;
        String thirdText = (String) third;
        String fourthText = (String) fourth;

        return b7.u_2.a;
    }
}
