package app.databinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh container of the surveys list, for the code that stops its spinner once the survey
 * results have loaded. SurveyListBinding extends it.
 */
public class SurveyResultsBinding {
    public final SwipeRefreshLayout refreshLayout;

    public SurveyResultsBinding(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
