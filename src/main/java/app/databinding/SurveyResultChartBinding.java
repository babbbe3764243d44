package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the survey result chart screen: the question label, the answer list and the
 * chart title.
 */
public final class SurveyResultChartBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView nameView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;

    /**
     * The two text views are matched by position: the question label first, the chart title last.
     */
    public SurveyResultChartBinding(ConstraintLayout root, AppCompatTextView nameView,
            RecyclerView recyclerView, AppCompatTextView titleView) {
        this.root = root;
        this.nameView = nameView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
