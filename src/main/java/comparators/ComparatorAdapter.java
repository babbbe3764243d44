package comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;

import app.sorting.ComparatorHolder;

/**
 * A Comparator around a comparison. Kinds 1 and 2 wrap a compare function (a Function2 returning
 * an Int, or a Comparator); kind 6 is the order the questions screen has chosen (by time or by
 * votes).
 */
public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Object arg;

    public ComparatorAdapter(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 6: {
                AgendaQuestionsActivity activity = (AgendaQuestionsActivity) this.arg;
                return new ComparatorHolder(activity.filterMode == 0 ? 15 : 16).compare(a, b);
            }
            default:
                if (this.arg instanceof Comparator) {
                    return ((Comparator) this.arg).compare(a, b);
                }
                return ((Number) ((Function2) this.arg).invoke(a, b)).intValue();
        }
    }
}
