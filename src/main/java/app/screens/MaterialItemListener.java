package app.screens;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * The material list's row buttons, as MaterialHandler of the same index (0 open, 1 share, 2
 * download).
 */
public final class MaterialItemListener extends Lambda implements Function1 {
    public final MaterialHandler handler;

    public MaterialItemListener(MaterialFragment materialFragment, int index) {
        super(1);
        this.handler = new MaterialHandler(materialFragment, index);
    }

    @Override
    public final Object invoke(Object material) {
        return this.handler.invoke(material);
    }
}
