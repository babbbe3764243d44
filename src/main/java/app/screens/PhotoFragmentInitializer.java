package app.screens;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of PhotoFragment, built as PdfFileFactory builds them: kind 0 the file the
 * document is kept in, kind 1 a UserService for the fragment's activity.
 */
public final class PhotoFragmentInitializer implements Function0 {
    public final PdfFileFactory factory;

    public PhotoFragmentInitializer(PhotoFragment photoFragment, int kind) {
        this.factory = new PdfFileFactory(photoFragment, kind);
    }

    @Override
    public final Object invoke() {
        return this.factory.invoke();
    }
}
