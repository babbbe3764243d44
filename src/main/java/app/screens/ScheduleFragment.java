/*
 * Builds a screen with several weather text views, an empty-state text and a swipe-to-refresh list
 * backed by DailyWeatherAdapter. onCreateView inflates the layout, requires every listed child to
 * exist and stores a ScheduleBinding in contentView. onViewCreated then sets the formatters' time
 * zones, styles the views, attaches the refresh listener and adapter, and starts loading through
 * refreshData and refresh. refresh turns the spinner on and subscribes a ScheduleSubscriber to the
 * settings manager, keeping the subscription in firstDisposable, while loadData launches
 * LoadScheduleContinuation in the fragment's coroutine scope. Two static helpers forward unchanged
 * to ScheduleItemFactory and WeatherIconResolver.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import app.databinding.ScheduleBinding;
import app.adapters.DailyWeatherAdapter;
import common.EmptyViewBinding;
import kotlinx.coroutines.Job;
import app.decorations.ScheduleDividerDecoration;
import styling.ViewStyler;
import app.serial.AppUtils;
import theme.ThemeColors;
import app.ui2.BaseFragment;
import androidx.viewbinding.ViewBindings;

import pl.elnobex.mkonferencja.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScheduleFragment extends BaseFragment<ScheduleBinding> {

    /**
     * getWeatherIconId below calls the resolver's static method directly rather than through this
     * instance.
     */
    public static final WeatherIconResolver Companion = new WeatherIconResolver();
    public ArrayList<entity.Weather> items;
    /**
     * Hours and minutes only; onViewCreated switches it to UTC, and until then it uses the
     * device's default zone.
     */
    public final SimpleDateFormat utcTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Set in onViewCreated to the zone from getTimeZone2(), so 12:00 UTC shows here as 14:00 in a
     * zone two hours ahead; SimpleDateFormat is not thread-safe, so each of these instances
     * belongs on one thread.
     */
    public final SimpleDateFormat localTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Full date with minute-precision time, in the same zone as localTimeFormat.
     */
    public final SimpleDateFormat localDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Kept after onViewCreated creates it, so code outside that method can reach the adapter
     * attached to the list.
     */
    public DailyWeatherAdapter adapter;

    @Override
    public final Job loadData() {
        // Returns the Job so a caller can cancel or join the load; the scope comes from
        // ViewStyler.scopeOf for this fragment.
        return BuildersKt.launch(ViewStyler.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadScheduleContinuation(this, null));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View root = layoutInflater.inflate(R.layout.schedule, container, false);
        
        // id tracks the view being looked up so a missing one can be reported
        int id = R.id.empty_view;
        View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
        if (emptyView != null) {
            TextView emptyTextView = (TextView) emptyView;
            // The empty view's root is itself the TextView, so it is passed as both the binding's
            // root and its text view.
            EmptyViewBinding emptyBinding = new EmptyViewBinding(emptyTextView, emptyTextView, 28);
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.image_view);
            if (imageView != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_refresh);
                    if (swipeRefresh != null) {
                        id = R.id.textView10;
                        // textView9 to textView20, textViewDesc and weather_1 must exist or
                        // inflation fails, but they are not kept in the binding.
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.textView10) != null) {
                            id = R.id.textView11;
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.textView11) != null) {
                                id = R.id.textView12;
                                if ((TextView) ViewBindings.findChildViewById(root, R.id.textView12) != null) {
                                    id = R.id.textView16;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.textView16) != null) {
                                        id = R.id.textView17;
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.textView17) != null) {
                                            id = R.id.textView18;
                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.textView18) != null) {
                                                id = R.id.textView19;
                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.textView19) != null) {
                                                    id = R.id.textView20;
                                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.textView20) != null) {
                                                        id = R.id.textView9;
                                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.textView9) != null) {
                                                            id = R.id.textViewDesc;
                                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.textViewDesc) != null) {
                                                                id = R.id.time_view;
                                                                TextView timeView = (TextView) ViewBindings.findChildViewById(root, R.id.time_view);
                                                                if (timeView != null) {
                                                                    id = R.id.title_view;
                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title_view);
                                                                    if (titleView != null) {
                                                                        id = R.id.title_view2;
                                                                        TextView titleView2 = (TextView) ViewBindings.findChildViewById(root, R.id.title_view2);
                                                                        if (titleView2 != null) {
                                                                            id = R.id.tv_value1;
                                                                            TextView tvValue1 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_value1);
                                                                            if (tvValue1 != null) {
                                                                                id = R.id.tv_value2;
                                                                                TextView tvValue2 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_value2);
                                                                                if (tvValue2 != null) {
                                                                                    id = R.id.value_1;
                                                                                    TextView value1 = (TextView) ViewBindings.findChildViewById(root, R.id.value_1);
                                                                                    if (value1 != null) {
                                                                                        id = R.id.value_2;
                                                                                        TextView value2 = (TextView) ViewBindings.findChildViewById(root, R.id.value_2);
                                                                                        if (value2 != null) {
                                                                                            id = R.id.value_3;
                                                                                            TextView value3 = (TextView) ViewBindings.findChildViewById(root, R.id.value_3);
                                                                                            if (value3 != null) {
                                                                                                id = R.id.weather_1;
                                                                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.weather_1) != null) {
                                                                                                    id = R.id.weather_2;
                                                                                                    TextView weather2 = (TextView) ViewBindings.findChildViewById(root, R.id.weather_2);
                                                                                                    if (weather2 != null) {
                                                                                                        id = R.id.weather_3;
                                                                                                        TextView weather3 = (TextView) ViewBindings.findChildViewById(root, R.id.weather_3);
                                                                                                        if (weather3 != null) {
                                                                                                            id = R.id.weather_layout;
                                                                                                            LinearLayout weatherLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.weather_layout);
                                                                                                            if (weatherLayout != null) {
                                                                                                                id = R.id.weather_layout2;
                                                                                                                ConstraintLayout weatherLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.weather_layout2);
                                                                                                                if (weatherLayout2 != null) {
                                                                                                                    // The cast requires the layout's root element to be
                                                                                                                    // a FrameLayout.
                                                                                                                    FrameLayout rootView = (FrameLayout) root;
                                                                                                                    // Arguments are positional and must follow
                                                                                                                    // ScheduleBinding's constructor order; onViewCreated
                                                                                                                    // and refresh read this stored binding back.
                                                                                                                    contentView = new ScheduleBinding(rootView, emptyBinding, imageView, recyclerView, swipeRefresh, timeView, titleView, titleView2, tvValue1, tvValue2, value1, value2, value3, weather2, weather3, weatherLayout, weatherLayout2);
                                                                                                                    return rootView;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the full name,
        // for example "pl.elnobex.mkonferencja:id/time_view".
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zones are set before anything is formatted; TimeZone.getTimeZone falls back to GMT for
        // an ID it does not recognise.
        utcTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        localTimeFormat.setTimeZone(TimeZone.getTimeZone(getTimeZone2()));
        localDateTimeFormat.setTimeZone(TimeZone.getTimeZone(getTimeZone2()));
        ScheduleBinding binding = (ScheduleBinding) this.contentView;
        TextView emptyText = null;
        if (binding != null) {
            EmptyViewBinding emptyBinding = binding.emptyView;
            if (emptyBinding != null) {
                emptyText = (TextView) emptyBinding.text;
            }
        }
        if (emptyText != null) {
            // The title text is parsed as HTML for the empty state, and when that yields null the
            // built-in empty string is shown, wrapped as centered HTML.
            SpannableString span = AppUtils.htmlToSpannable(null, titleText);
            emptyText.setText(span == null ? AppUtils.centeredHtml(getString(R.string.empty)) : span);
        }
        ScheduleBinding binding2 = (ScheduleBinding) this.contentView;
        if (binding2 != null) {
            // -1 is the ARGB int for opaque white, so the image is tinted white.
            binding2.imageView.setColorFilter(-1);
            // Both layouts take the theme's surface color so the weather area matches the current
            // theme.
            binding2.linearLayout.setBackgroundColor(ThemeColors.getSurfaceColor());
            binding2.constraintLayout.setBackgroundColor(ThemeColors.getSurfaceColor());
            // The spinner uses the theme's accent color.
            binding2.swipeRefresh.setColorSchemeColors(new int[]{ThemeColors.getAccentColor()});
            // Pull-to-refresh calls back into this fragment through RefreshListener, built with
            // this fragment and the selector 4.
            binding2.swipeRefresh.setOnRefreshListener(new RefreshListener(4, this));
            binding2.recyclerView.setHasFixedSize(false);
            getContext();
            // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal order rather
            // than reversed.
            binding2.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
            RecyclerView recyclerView = binding2.recyclerView;
            androidx.fragment.app.FragmentActivity activity = getActivity();
            recyclerView.addItemDecoration(new ScheduleDividerDecoration(activity));
            // Passed to the adapter's constructor; the first argument selects the lambda's
            // behaviour and the second gives it this fragment.
            ScheduleItemFactoryLambda factory = new ScheduleItemFactoryLambda(1, this);
            
            DailyWeatherAdapter adapter = new DailyWeatherAdapter(factory);
            this.adapter = adapter;
            binding2.recyclerView.setAdapter(adapter);
        }
        // Both loads start only after the list, adapter and swipe layout are fully set up.
        refreshData();
        refresh();
    }

    public final void refresh() {
        ScheduleBinding binding = (ScheduleBinding) this.contentView;
        SwipeRefreshLayout swipeRefresh = null;
        if (binding != null) {
            swipeRefresh = binding.swipeRefresh;
        }
        if (swipeRefresh != null) {
            // The spinner is shown before subscribing; with no binding, the subscription is still
            // made without a spinner.
            swipeRefresh.setRefreshing(true);
        }
        // Each call overwrites firstDisposable with the new subscription.
        firstDisposable = getSettingsManager().subscribe(new ScheduleSubscriber(3, this));
    }

    /**
     * The agenda module's screen under the name MainActivity builds it by: the agenda itself
     * (ScheduleItemFactory.create, AgendaFragment), with the module's favourites flag, parent id,
     * agenda group, label and description.
     */
    public static BaseFragment newInstance(boolean favMode, int parentId, app.model.AgendaFilter group, String label, String description) {
        // Arguments map positionally onto the agenda fragment's fields: favMode to hasError,
        // parentId to tabPosition, group to agendaFilter, label to titleText and description to
        // messageText.
        return ScheduleItemFactory.create(favMode, parentId, group, label, description);
    }

    /**
     * The icon of a forecast entry (see WeatherIconResolver).
     */
    public static int getWeatherIconId(entity.Weather weather, android.content.Context context) {
        // Forwards both arguments unchanged and returns the resolver's result as is.
        return WeatherIconResolver.getWeatherIconId(weather, context);
    }
}
