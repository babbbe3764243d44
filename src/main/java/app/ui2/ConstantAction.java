package app.ui2;

/**
 * The constructor argument is ignored, so FIRST, SECOND and THIRD behave the same: d() only
 * returns unit.
 */
public final class ConstantAction extends o7.j_2 implements n7.a_2 {
    public static final ConstantAction FIRST = new ConstantAction(0);
    public static final ConstantAction SECOND = new ConstantAction(1);
    public static final ConstantAction THIRD = new ConstantAction(2);

    public ConstantAction(int i) {
        super(0);
    }

    @Override
    public final Object d() {
        return b7.u_2.a;
    }
}
