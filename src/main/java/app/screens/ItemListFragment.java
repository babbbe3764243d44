/*
 * Shows a list of sessions in a RecyclerView inside a swipe-refresh container, with an empty-state
 * label. onCreateView inflates the layout, binds three required children into an ItemListBinding
 * and stores it as contentView. onViewCreated reads that binding to disable the refresh gesture,
 * set the empty text, and attach a vertical layout manager, a divider decoration and a
 * SessionListAdapter3 built from theme colors and AppConfig values. It ends by calling showItems,
 * which diffs the new list into the adapter and switches the empty label. Set items, sortMode and
 * showAltEmptyText before the view is created.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapters.SessionListAdapter3;
import app.ui2.BaseFragment;
import callbacks.ListDiffCallback;
import databinding.ItemListBinding;
import app.decorations.ScheduleDividerDecoration;
import androidx.recyclerview.widget.DiffUtil;
import app.handlers.ActionHandler;
import kotlin.jvm.internal.Intrinsics;
import callbacks.MediaResultHandler;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import app.serial.AppUtils;
import theme.ThemeColors;
import androidx.viewbinding.ViewBindings;
import common.EmptyViewBinding;

public final class ItemListFragment extends BaseFragment<ItemListBinding> {
    /**
     * Assigned to the adapter's displayConfig at the end of onViewCreated.
     */
    public final MediaResultHandler adapterListener = new MediaResultHandler(1, this);
    public SessionListAdapter3 adapter;
    /**
     * Holds a list given before the view existed so onViewCreated can show it. showItems replaces
     * null with an empty list.
     */
    public ArrayList items;
    /**
     * When true, the empty label shows the empty_items string instead of the titleText HTML or
     * empty_notifications fallback. It is checked both in onViewCreated and on each showItems
     * call.
     */
    public boolean showAltEmptyText;
    /**
     * Passed to the adapter constructor only once, in onViewCreated; changing it later does not
     * affect an adapter that already exists.
     */
    public int sortMode;

    public static final NotificationListCompanion Companion = new NotificationListCompanion();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558535, container, false);
        // i always holds the id currently being looked up, so the exception below names the first
        // child that was missing.
        int i = R.id.add_item;
        View emptyRoot = ViewBindings.findChildViewById(view, R.id.add_item);
        if (emptyRoot != null) {
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyRoot);
            i = R.id.my_agenda_item_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.my_agenda_item_list);
            if (recyclerView != null) {
                i = R.id.refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (swipeRefreshLayout != null) {
                    ItemListBinding binding = new ItemListBinding((RelativeLayout) view, emptyView, recyclerView, swipeRefreshLayout);
                    this.contentView = binding;
                    RelativeLayout root = binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached if any of add_item, my_agenda_item_list or refresh_layout is absent from the
        // inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ItemListBinding swipeView = (ItemListBinding) this.contentView;
        TextView emptyLabel = null;
        SwipeRefreshLayout swipeRefreshLayout;

        if (swipeView != null) {
            swipeRefreshLayout = swipeView.refreshLayout;
        } else {
            swipeRefreshLayout = null;
        }

        if (swipeRefreshLayout != null) {
            // The pull gesture is turned off; showItems still calls setRefreshing(false) on this
            // layout.
            swipeRefreshLayout.setEnabled(false);
        }

        ItemListBinding swipeView2 = (ItemListBinding) this.contentView;
        EmptyViewBinding emptyView;
        TextView titleLabel;

        if (swipeView2 != null && (emptyView = swipeView2.emptyView) != null) {
            titleLabel = (TextView) emptyView.text;
        } else {
            titleLabel = null;
        }

        if (titleLabel != null) {
            // titleText is parsed as HTML. If that gives null, the centered empty_notifications
            // string is shown instead.
            SpannableString htmlSpannable = AppUtils.htmlToSpannable(null, this.titleText);
            titleLabel.setText(htmlSpannable == null ? AppUtils.centeredHtml(getString(R.string.empty_notifications)) : htmlSpannable);
        }

        ItemListBinding swipeView3 = (ItemListBinding) this.contentView;

        if (swipeView3 != null) {
            RecyclerView fixedSizeList = swipeView3.list;
            if (fixedSizeList != null) {
                fixedSizeList.setHasFixedSize(false);
            }
        }

        // The returned context is discarded.
        getContext();

        // Orientation argument 1, not reversed. The layout takes the context from the view rather
        // than from the call above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), 1, false);

        ItemListBinding swipeView4 = (ItemListBinding) this.contentView;
        RecyclerView recyclerView;

        if (swipeView4 != null) {
            recyclerView = swipeView4.list;
        } else {
            recyclerView = null;
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        ItemListBinding swipeView5 = (ItemListBinding) this.contentView;

        if (swipeView5 != null) {
            RecyclerView decoratedList = swipeView5.list;
            if (decoratedList != null) {
                FragmentActivity activity = getActivity();
                decoratedList.addItemDecoration(new ScheduleDividerDecoration(activity));
            }
        }

        int accentColor = ThemeColors.getAccentColor();
        int primaryColor = ThemeColors.getPrimaryColor();

        AppConfig userManager = getUserManager();
        // When getUserManager returns null, agendaType falls back to 0 and the English-locale flag
        // to false.
        int sessionType = userManager != null ? userManager.agendaType : 0;

        int sortMode = this.sortMode;
        AppConfig userManager2 = getUserManager();

        boolean englishLocale = userManager2 != null ? userManager2.isEnglishLocale() : false;

        ActionHandler actionHandler = new ActionHandler(10, this);

        SessionListAdapter3 sessionAdapter = new SessionListAdapter3(accentColor, primaryColor, sessionType, sortMode, englishLocale, actionHandler);

        this.adapter = sessionAdapter;

        ItemListBinding swipeView6 = (ItemListBinding) this.contentView;
        RecyclerView adapterList;

        if (swipeView6 != null) {
            adapterList = swipeView6.list;
        } else {
            adapterList = null;
        }

        if (adapterList != null) {
            adapterList.setAdapter(sessionAdapter);
        }

        // Overwrites the text set earlier in this method when the alternative flag is on.
        if (this.showAltEmptyText) {
            ItemListBinding swipeView7 = (ItemListBinding) this.contentView;

            if (swipeView7 != null) {
                EmptyViewBinding altEmptyView = swipeView7.emptyView;
                if (altEmptyView != null) {
                    emptyLabel = (TextView) altEmptyView.text;
                }
            }

            if (emptyLabel != null) {
                emptyLabel.setText(getString(R.string.empty_items));
            }
        }

        SessionListAdapter3 activeAdapter = this.adapter;

        if (activeAdapter != null) {
            activeAdapter.displayConfig = this.adapterListener;
        }

        // Shows whatever items were stored before the view was created; a null list becomes empty
        // inside showItems.
        showItems(this.items);
    }

    /**
     * Does nothing, not even storing the list, when the fragment has no activity. A null argument
     * becomes an empty list, which also makes the empty label visible.
     */
    public final void showItems(ArrayList arrayList) {
        if (getActivity() != null) {
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            this.items = arrayList;
            SessionListAdapter3 sessionListAdapter3 = this.adapter;
            if (sessionListAdapter3 != null) {
                ArrayList arrayList2 = sessionListAdapter3.sessions;
                // The diff is computed before the adapter's own sessions list is cleared and
                // refilled, because the callback compares that live list with the new one. Running
                // it afterwards would compare the new contents with themselves.
                DiffUtil.DiffResult diffResultCompat = DiffUtil.calculateDiff(new ListDiffCallback(arrayList2, arrayList));
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                diffResultCompat.dispatchUpdatesTo(sessionListAdapter3);
            }
            ArrayList arrayList3 = this.items;
            SwipeRefreshLayout refreshLayout = null;
            // A non-empty list gets visibility 8 on the empty label. A null or empty list gets 0,
            // and its text is rewritten on each call, so the text follows the current
            // showAltEmptyText.
            if (arrayList3 != null && arrayList3.size() != 0) {
                ItemListBinding binding = (ItemListBinding) this.contentView;
                EmptyViewBinding emptyView;
                View emptyLabel;
                if (binding != null && (emptyView = binding.emptyView) != null) {
                    emptyLabel = (TextView) emptyView.text;
                } else {
                    emptyLabel = null;
                }
                if (emptyLabel != null) {
                    emptyLabel.setVisibility(8);
                }
            } else {
                ItemListBinding binding = (ItemListBinding) this.contentView;
                EmptyViewBinding emptyView;
                View emptyLabel;
                if (binding != null && (emptyView = binding.emptyView) != null) {
                    emptyLabel = (TextView) emptyView.text;
                } else {
                    emptyLabel = null;
                }
                if (emptyLabel != null) {
                    emptyLabel.setVisibility(0);
                }
                if (this.showAltEmptyText) {
                    ItemListBinding binding2 = (ItemListBinding) this.contentView;
                    EmptyViewBinding emptyView2;
                    TextView textView;
                    if (binding2 != null && (emptyView2 = binding2.emptyView) != null) {
                        textView = (TextView) emptyView2.text;
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        textView.setText(getString(R.string.empty_items));
                    }
                } else {
                    ItemListBinding binding3 = (ItemListBinding) this.contentView;
                    EmptyViewBinding emptyView3;
                    TextView textView;
                    if (binding3 != null && (emptyView3 = binding3.emptyView) != null) {
                        textView = (TextView) emptyView3.text;
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        SpannableString htmlSpannable = AppUtils.htmlToSpannable(null, this.titleText);
                        textView.setText(htmlSpannable == null ? AppUtils.centeredHtml(getString(R.string.empty_notifications)) : htmlSpannable);
                    }
                }
            }
            ItemListBinding binding = (ItemListBinding) this.contentView;
            if (binding != null) {
                refreshLayout = binding.refreshLayout;
            }
            if (refreshLayout != null) {
                // Clears any refresh indicator on every call that has an activity, whether or not
                // the list changed.
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
