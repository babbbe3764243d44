package app.messaging;

import java.util.concurrent.Callable;

/**
 * A value that is loaded off the main thread: loadValue runs the loader each time it is called.
 */
public final class SerializationConfig {

    public final Callable loader;

    public SerializationConfig(Callable loader) {
        this.loader = loader;
    }

    public Object loadValue() throws Exception {
        return loader.call();
    }
}
