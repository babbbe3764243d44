package app.util;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small list and text helpers of the screens: the element at a position, checked as not null
 * under the name of the expression it stands for, and the joining of two texts.
 */
public final class FragmentHelpers {

    private FragmentHelpers() {
    }

    public static Object getChecked(List list, int position, String expression) {
        Object element = list.get(position);
        Intrinsics.checkNotNullExpressionValue(element, expression);
        return element;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
