/*
 * Kotlin one-argument function object that MaterialFragment uses as a Material callback. The mode
 * fixed at construction picks the action. Mode 0 opens the locally stored file when FileStore has
 * it and otherwise the material's URL. Mode 1 hands the material to MaterialFragment.showMaterial.
 * Any other mode opens it through openMaterial with false.
 */
package app.screens;

import android.content.Context;

import app.model.FileStore;

import pl.elnobex.mkonferencja.model.Material;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MaterialHandler extends Lambda implements Function1 {
    public final int mode;
    public final MaterialFragment fragment;

    public MaterialHandler(MaterialFragment fragment, int i) {
        // The argument 1 declares the lambda's arity: one parameter.
        super(1);
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Material throws ClassCastException. Null passes through, and
        // handler checks for null itself.
        Material material = (Material) obj;
        // Every mode returns the same Unit.INSTANCE value after calling handler.
        switch (this.mode) {
            case 0:
                handler(material);
                return Unit.INSTANCE;
            case 1:
                handler(material);
                return Unit.INSTANCE;
            default:
                handler(material);
                return Unit.INSTANCE;
        }
    }

    public final void handler(Material material) {
        switch (this.mode) {
            case 0:
                Context context = this.fragment.getContext();
                // The local copy is tried first, and the URL is used only when FileStore reports
                // no stored file.
                if (FileStore.exists(context, material != null ? material.fileName : null)) {
                    MaterialFragment materialFragment = this.fragment;
                    Context context2 = materialFragment.getContext();
                    String fileName = material != null ? material.fileName : null;
                    String path = FileStore.getFile(context2, fileName, "").getPath();
                    MaterialFragmentCompanion companion = MaterialFragment.Companion;
                    materialFragment.openPath(path);
                } else if (material != null) {
                    String url = material.url;
                    if (url != null) {
                        MaterialFragmentCompanion companion = MaterialFragment.Companion;
                        this.fragment.openPath(url);
                    }
                }
                return;
            case 1:
                MaterialFragment.showMaterial(this.fragment, material);
                return;
            default:
                // In the default mode a null material is ignored.
                if (material != null) {
                    MaterialFragmentCompanion companion = MaterialFragment.Companion;
                    this.fragment.openMaterial(material, false);
                    return;
                }
                return;
        }
    }
}
