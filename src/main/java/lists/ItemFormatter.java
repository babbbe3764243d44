package lists;

import app.admin.ui.LanguageItem;
import app.model.AgendaFilter;
import entity.Tag;

import kotlin.jvm.functions.Function1;

/**
 * The row label of the check-list dialogs: kind 0 a tag (the interests list), kind 1 a language
 * of the admin push form, kind 2 a conference group.
 */
public final class ItemFormatter implements Function1<Object, String> {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke(Object item) {
        switch (kind) {
            case 0:
                return ((Tag) item).name;
            case 1:
                return ((LanguageItem) item).getLabel();
            default:
                return ((AgendaFilter) item).name;
        }
    }
}
