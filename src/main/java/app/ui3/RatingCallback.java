package app.ui3;

/**
 * A default two-argument callback; both values are discarded.
 */
public final class RatingCallback extends o7.j_2 implements n7.e_2 {
    public static final RatingCallback instance = new RatingCallback(2);

    public RatingCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object n(Object arg1, Object arg2) {
        // The first argument must be a Number and the second a String, or the casts throw.
        float rating = ((Number) arg1).floatValue();
        String comment = (String) arg2;

        l5.b_2.k(comment, "<anonymous parameter 1>");

        return b7.u_2.a;
    }
}
