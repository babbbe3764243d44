/*
 * Shows a ranking list for a tag chosen from a spinner. onCreateView inflates the layout and
 * builds the binding, throwing if a required child view is missing. onViewCreated wires the list
 * adapter, the empty-view text and the refresh colors, decodes the saved tag list and fills the
 * spinner. When at least one tag exists, it selects the first tag and requests its ranking.
 * loadRanking signals the refresh through a posted runnable and enqueues an HTTP request whose
 * response goes to a ResponseCallback bound to this fragment.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.RankedListAdapter;
import app.databinding.ConstraintSpinnerListRefreshBinding;
import app.handlers.ResponseCallback;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.RequestCallback;
import pl.elnobex.mkonferencja.model.TagKt;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class TagFragment extends BaseFragment<ConstraintSpinnerListRefreshBinding> {
    public static final TagFragmentCompanion Companion = new TagFragmentCompanion();
    public RankedListAdapter adapter;
    /**
     * The tag whose ranking is shown; set to the first decoded tag in onViewCreated and null until
     * then.
     */
    public TagKt selectedTag;
    public ArrayList tags;
    /** The ranking of the selected tag as it came from the server, before any filter. */
    public List participants;
    /** The ranking request in flight. */
    public Call currentCall;

    /**
     * Takes a tag id and builds the URL from the app's API base, that id and ApiManager's suffix;
     * for example, id 7 gives base/ranking/7/tag.json followed by the suffix.
     */
    public final void loadRanking(int i) {
        ConstraintSpinnerListRefreshBinding viewBinding = (ConstraintSpinnerListRefreshBinding) binding;
        if (viewBinding != null) {
            View swipeRefreshLayout = viewBinding.refreshLayout;
            if (swipeRefreshLayout != null) {
                // Posted, so it runs later on the UI thread through the view's queue.
                swipeRefreshLayout.post(new BannerRunnable(25, this));
            }
        }
        ConferenceSyncManager settingsManager = getSettingsManager();
        // Handles the response for this fragment; it is wrapped in a RequestCallback together with
        // the sync manager before enqueueing.
        ResponseCallback callback = new ResponseCallback(25, this);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        Call call = settingsManager.createCall(app.getCredentials().getApiUrl() + "/ranking/" + i + "/tag.json" + ApiManager.getUrlSuffix());
        // enqueue runs the call asynchronously, so this method returns before any response
        // arrives.
        call.enqueue(new RequestCallback(settingsManager, callback, 8));
        // Each load overwrites the stored reference with its own call.
        currentCall = call;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter is created with an empty list and installed before any ranking is requested.
        RankedListAdapter rankedListAdapter = adapter = new RankedListAdapter(getActivity(), true, new ArrayList<>());
        ConstraintSpinnerListRefreshBinding binding1 = (ConstraintSpinnerListRefreshBinding) binding;
        AdapterView spinnerView = null;
        ListView listView;
        if (binding1 != null) {
            listView = binding1.list;
        } else {
            listView = null;
        }
        if (listView != null) {
            listView.setAdapter(rankedListAdapter);
        }
        ConstraintSpinnerListRefreshBinding binding2 = (ConstraintSpinnerListRefreshBinding) binding;
        EmptyViewBinding emptyViewBinding;
        TextView t;
        if (binding2 != null && (emptyViewBinding = binding2.content) != null) {
            t = (TextView) emptyViewBinding.view;
        } else {
            t = null;
        }
        if (t != null) {
            // titleText is converted from HTML; if that yields null, a centered HTML string
            // resource is shown instead.
            SpannableString htmlToSpannable = AppUtils.htmlToSpannable(null, titleText);
            t.setText(htmlToSpannable == null ? AppUtils.centeredHtml(getString(2131951903)) : htmlToSpannable);
        }
        ConstraintSpinnerListRefreshBinding binding3 = (ConstraintSpinnerListRefreshBinding) binding;
        if (binding3 != null) {
            SwipeRefreshLayout swipeRefreshLayout = binding3.refreshLayout;
            if (swipeRefreshLayout != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                AppConfig settings = app.getSettings();
                int color;
                // The refresh indicator uses the accent color from settings, or a fixed color
                // resource when settings are absent.
                if (settings != null) {
                    color = settings.colorAccent;
                } else {
                    MKApp fallbackApp = MKApp.instance;
                    Intrinsics.checkNotNull(fallbackApp);
                    color = ContextCompat.getColor(fallbackApp, 2131099684);
                }
                swipeRefreshLayout.setColorSchemeColors(color);
            }
        }
        List list;
        try {
            Json json = Json.Default;
            AppConfig userManager = getUserManager();
            String readString;
            // Tags are stored as a JSON string under the key gameTags; a missing AppConfig or key
            // decodes as an empty array.
            if (userManager == null || (readString = userManager.readString("gameTags")) == null) {
                readString = "[]";
            }
            json.getClass();
            list = (List) json.decodeFromString(new ArrayListSerializer(TagKt.Companion.serializer()), readString);
        } catch (Exception e) {
            list = CollectionsKt.emptyList();
        }
        ConstraintSpinnerListRefreshBinding binding4 = (ConstraintSpinnerListRefreshBinding) binding;
        AppCompatSpinner appCompatSpinner;
        if (binding4 != null) {
            appCompatSpinner = binding4.spinner;
        } else {
            appCompatSpinner = null;
        }
        if (appCompatSpinner != null) {
            // The spinner shows the decoded tags in order; ArrayAdapter labels each one with its
            // toString.
            appCompatSpinner.setAdapter(new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, list));
        }
        // With no tags, nothing is loaded and no refresh listener is attached, so a
        // pull-to-refresh has no handler.
        if (!list.isEmpty()) {
            selectedTag = (TagKt) list.get(0);
            ConstraintSpinnerListRefreshBinding binding5 = (ConstraintSpinnerListRefreshBinding) binding;
            if (binding5 != null) {
                SwipeRefreshLayout swipeRefreshLayout = binding5.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setOnRefreshListener(new RefreshListener(0, this));
                }
            }
            TagKt tagKt = selectedTag;
            // selectedTag was just assigned from a non-empty list, so this check holds.
            Intrinsics.checkNotNull(tagKt);
            loadRanking(tagKt.id);
        }
        ConstraintSpinnerListRefreshBinding binding6 = (ConstraintSpinnerListRefreshBinding) binding;
        if (binding6 != null) {
            spinnerView = binding6.spinner;
        }
        if (spinnerView != null) {
            // The selection listener receives the same decoded list that backs the spinner.
            spinnerView.setOnItemSelectedListener(new ItemSelectListener(this, list));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558573, viewGroup, false);
        // Holds the id of the view currently being looked up, so the exception below names the
        // first one that was missing.
        int i = 2131362200;
        View d = ViewBindings.findChildViewById(inflate, 2131362200);
        if (d != null) {
            TextView textView = (TextView) d;
            EmptyViewBinding emptyViewBinding = new EmptyViewBinding(textView, textView, 28);
            i = 2131362519;
            ListView listView = (ListView) ViewBindings.findChildViewById(inflate, 2131362519);
            if (listView != null) {
                i = 2131362545;
                // The card view is only checked for presence; it is not kept in the binding.
                if ((MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362545) != null) {
                    i = 2131362799;
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(inflate, 2131362799);
                    if (appCompatSpinner != null) {
                        i = 2131362840;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131362840);
                        if (swipeRefreshLayout != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            // The binding is assigned here, so onViewCreated finds it populated.
                            binding = new ConstraintSpinnerListRefreshBinding(root, emptyViewBinding, listView, appCompatSpinner, swipeRefreshLayout);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
