package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import common.EmptyViewBinding;

/**
 * Holds the views of the surveys list: the add-survey and admin buttons, the list in its refresh
 * container and the empty-state text. It is also a SurveyResultsBinding.
 */
public final class SurveyListBinding extends SurveyResultsBinding {
    public final ConstraintLayout root;
    public final MaterialButton addSurveyButton, adminButton;
    public final EmptyViewBinding content;
    public final RecyclerView recyclerView;

    public SurveyListBinding(ConstraintLayout root, MaterialButton addSurveyButton,
            MaterialButton adminButton, EmptyViewBinding content, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        super(refreshLayout);
        this.root = root;
        this.addSurveyButton = addSurveyButton;
        this.adminButton = adminButton;
        this.content = content;
        this.recyclerView = recyclerView;
    }
}
