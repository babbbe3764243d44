package app.handlers;

/**
 * Reply of the business card update of BusinessCardActivity (kind 1): a DataCallback under the name its caller uses.
 */
public final class BusinessCardCallback extends DataCallback {

    public BusinessCardCallback(int kind, Object target) {
        super(kind, target);
    }
}
