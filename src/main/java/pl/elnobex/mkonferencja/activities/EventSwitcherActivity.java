package pl.elnobex.mkonferencja.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.handlers.EventPagerAdapter;
import app.handlers.EventSwitcherClickListener;
import app.handlers.EventSwitcherCompanion;
import app.handlers.EventSwitcherTabCallback;
import app.handlers.GroupDeleteAction;
import app.handlers.HideMenuCoroutineKt;
import app.handlers.ScreenPagerAdapter;
import app.network.callbacks.UserService;
import app.ui2.BaseActivity;
import app.ui3.SortSettingsFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import pl.elnobex.mkonferencja.R;
import viewbinding.ActivityEventSwitcherBinding;

/**
 * The event switcher: one tab per stored event group, each page listing the group's events
 * (GroupListFragment). Tapping an event opens it; "add" goes to the splash's event-code entry;
 * the remove action (shown after tapping the current tab again) deletes the group of that tab;
 * sort opens the order / show-old settings; a signed-in user can log out here. With no stored
 * group a single page lists all events.
 */
public final class EventSwitcherActivity extends BaseActivity {
    public static final EventSwitcherCompanion Companion = new EventSwitcherCompanion();
    /**
     * Set while the switcher is in the foreground, so it is not opened a second time.
     */
    public static boolean resumed;
    public ActivityEventSwitcherBinding binding;
    public ArrayList events;
    public int currentPosition;
    public boolean allEventsMode;
    public MenuItem tabActionItem;
    public MenuItem logoutItem;
    public final EventSwitcherTabCallback tabCallback = new EventSwitcherTabCallback(this);
    public TabLayoutMediator mediator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityEventSwitcherBinding binding = ActivityEventSwitcherBinding.inflate(getLayoutInflater());
        this.binding = binding;
        MaterialToolbar toolbar = new MaterialToolbar(this);
        toolbar.setId(R.id.switcherToolbar);
        binding.root.addView(toolbar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(binding.root);
        setSupportActionBar(toolbar);
        setTitle(R.string.shortcut_label);
        // Below another screen the switcher can be closed; as the first screen it is the way in.
        if (!isTaskRoot()) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new EventSwitcherClickListener(this, 0));
        }
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabActionItem != null) {
                    tabActionItem.setVisible(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the open tab again offers to remove its group.
                if (tabActionItem != null && !allEventsMode && events != null && !events.isEmpty()) {
                    tabActionItem.setVisible(true);
                }
            }
        });
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadGroupsBlock(this, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (this.logoutItem != null) {
            this.logoutItem.setVisible(UserService.isLoggedIn());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem add = menu.add(Menu.NONE, R.id.menu_switcher_add, 0, R.string.switcher_add_event);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.menu_switcher_sort, 1, R.string.switcher_sort).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.tabActionItem = menu.add(Menu.NONE, R.id.menu_switcher_remove, 2, R.string.switcher_remove_group);
        this.tabActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.tabActionItem.setVisible(false);
        this.logoutItem = menu.add(Menu.NONE, R.id.menu_switcher_logout, 3, R.string.switcher_log_out);
        this.logoutItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.logoutItem.setVisible(UserService.isLoggedIn());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_switcher_add) {
            new EventSwitcherClickListener(this, 1).onClick(this.binding.root);
            return true;
        }
        if (id == R.id.menu_switcher_sort) {
            SortSettingsFragment sortSettings = new SortSettingsFragment();
            sortSettings.settings = this.tabCallback;
            sortSettings.show(getSupportFragmentManager(), "SortSettings");
            return true;
        }
        if (id == R.id.menu_switcher_remove) {
            GroupDeleteAction removeGroup = new GroupDeleteAction(this, 0);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.switcher_remove_group_confirm)
                    .setPositiveButton(R.string.yes, (dialog, which) -> removeGroup.invoke())
                    .setNegativeButton(R.string.no, null)
                    .show();
            return true;
        }
        if (id == R.id.menu_switcher_logout) {
            new GroupDeleteAction(this, 1).invoke();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the pages for the groups now in events: one page per group, or a single page of all
     * events when no group is stored.
     */
    public final void setupViewPager() {
        ActivityEventSwitcherBinding binding = this.binding;
        this.allEventsMode = this.events == null || this.events.isEmpty();
        if (this.mediator != null) {
            this.mediator.detach();
        }
        if (this.allEventsMode) {
            binding.pager.setAdapter(new ScreenPagerAdapter(this, this));
        } else {
            binding.pager.setAdapter(new EventPagerAdapter(this, this));
        }
        this.mediator = new TabLayoutMediator(binding.tabs, binding.pager, this.tabCallback);
        this.mediator.attach();
        int count = binding.pager.getAdapter() != null ? binding.pager.getAdapter().getItemCount() : 0;
        if (this.currentPosition >= count) {
            this.currentPosition = 0;
        }
        binding.pager.setCurrentItem(this.currentPosition, false);
    }

    /**
     * The tab strip is shown only when there is more than one group to choose from.
     */
    public final void updateTabVisibility() {
        boolean several = this.events != null && this.events.size() > 1;
        this.binding.tabs.setVisibility(several ? 0 : 8);
    }

    /**
     * Loads the stored groups off the main thread and then builds the pages (hideMenu).
     */
    public static final class LoadGroupsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        public final EventSwitcherActivity activity;
        public int label;

        public LoadGroupsBlock(EventSwitcherActivity activity, Continuation continuation) {
            super(2, continuation);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((LoadGroupsBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(Object scope, Continuation continuation) {
            return new LoadGroupsBlock(this.activity, continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    if (HideMenuCoroutineKt.hideMenu(this.activity, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return Unit.INSTANCE;
        }
    }
}
