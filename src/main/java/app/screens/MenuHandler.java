/*
 * Serves the options menus of four screens from one MenuProvider, with screen choosing the branch:
 * 0 drives ActivitiesFragment, 1 AgendaFragment, 2 EventListFragment and any other value
 * ChatFragment, and owner is cast to that type. onCreateMenu inflates each screen's menu and
 * stores item references on the fragment. onPrepareMenu, for screen 1 only, re-captures them and
 * sets visibility. onMenuItemSelected reads and updates those same references and fragment fields.
 * Toggle states are persisted through AppConfig or EncryptedPrefs, so the icons chosen at creation
 * match the last choice.
 */
package app.screens;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.databinding.ConstraintCalendarBinding;
import app.databinding.ConstraintRichEditBinding;
import app.handlers.ActionHandler;
import ui.UiHelper;
import app.network.callbacks.UserService;
import app.ui.ListCallback;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import app.ui3.ChoiceListDialog;
import app.ui3.NotificationTimeDialogFragment;
import app.ui3.QrCodeDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;

public final class MenuHandler implements MenuProvider {
    /**
     * The fragment whose menu this serves; every branch casts it to the screen's fragment type, so
     * a mismatched owner and screen fail with ClassCastException on first use.
     */
    public final BaseFragment owner;
    /**
     * Selects the branch in each callback; 0, 1 and 2 are fixed screens and every other value
     * falls to the chat branch.
     */
    public final int screen;
    public MenuHandler(BaseFragment p, int m) { screen = m; owner = p;}
    /**
     * Acts on the tapped item for the current screen; ids a screen does not know do nothing, and
     * false is returned in every case, handled or not.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch(screen) {
            case 0: { // ActivitiesFragment
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                final AppConfig userManager;
                final int itemId = menuItem.getItemId();
                // This id is the item stored as filterItem in onCreateMenu; tapping it opens the
                // time dialog, whose result goes to an ActionHandler bound to the fragment.
                if(itemId == 2131362613) {
                    ActivitiesFragment fragment = (ActivitiesFragment)this.owner;
                    NotificationTimeDialogFragment dialog = new NotificationTimeDialogFragment();
                    dialog.listener = new ActionHandler(9, fragment);
                    dialog.l(fragment.getParentFragmentManager(), "NotificationTimeDialogFragment");
                } else if(itemId == 2131362610) {
                    final ActivitiesFragment f2 = (ActivitiesFragment)this.owner;
                    f2.filterActive = true ^ f2.filterActive;
                    if(f2.filterActive) {
                        MenuItem item = f2.timeItem;
                        if(item != null) {
                            item.setIcon(ContextCompat.getDrawable(f2.requireActivity(), 2131231045));
                        }
                    } else {
                        MenuItem item = f2.timeItem;
                        if(item != null) {
                            item.setIcon(ContextCompat.getDrawable(f2.requireActivity(), 2131230984));
                        }
                    }
                    // The reload runs after the flip, so it sees the new filter value.
                    f2.refreshData();
                    userManager = f2.getUserManager();
                    // Without a user manager the toggle applies to the current fragment but is not
                    // saved.
                    if(userManager != null) {
                        userManager.saveBoolean("activitiesFilter", f2.filterActive);
                    }
                }
                return false;
            }
            case 1: { // AgendaFragment
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                final AppConfig userManager;
                final int itemId = menuItem.getItemId();
                // This id triggers a fresh fetch of the agenda.
                if(itemId == 2131362618) {
                    AgendaFragment fragment = (AgendaFragment)this.owner;
                    fragment.fetchAgenda();
                } else if(itemId == 2131362621) {
                    final AgendaFragment f3 = (AgendaFragment)this.owner;
                    final ConstraintCalendarBinding p = (ConstraintCalendarBinding)f3.contentView;
                    View current = null;
                    View room = null;
                    if(p != null) {
                        room = p.secondContainer;
                    }
                    // room is null only when no binding is set, and then the toggle is skipped.
                    if(room != null) {
                        boolean visible;
                        if(p != null && (current = p.secondContainer) != null && current.getVisibility() == 0) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                        room.setVisibility(!visible ? 0 : 8);
                    }

                    final ConstraintCalendarBinding binding = (ConstraintCalendarBinding)f3.contentView;
                    TextView input;
                    if(binding != null) {
                        input = binding.searchInput;
                    }
                    else {
                        input = null;
                    }
                    if(input != null) {
                        input.setText(null);
                    }
                } else if(itemId == 2131362608) {
                    AgendaFragment fragment = (AgendaFragment)this.owner;
                    MenuItem searchItem = fragment.searchItem;
                    if(searchItem != null) {
                        searchItem.setVisible(true);
                    }
                    MenuItem filterItem = fragment.filterItem;
                    if(filterItem != null) {
                        filterItem.setVisible(false);
                    }
                    userManager = fragment.getUserManager();
                    if(userManager != null) {
                        userManager.saveBoolean("fav", false);
                    }
                    fragment.hasError = false;
                    fragment.refreshData();
                } else if(itemId == 2131362607) {
                    AgendaFragment fragment = (AgendaFragment)this.owner;
                    MenuItem searchItem = fragment.searchItem;
                    if(searchItem != null) {
                        searchItem.setVisible(false);
                    }
                    MenuItem filterItem = fragment.filterItem;
                    if(filterItem != null) {
                        filterItem.setVisible(true);
                    }
                    userManager = fragment.getUserManager();
                    if(userManager != null) {
                        userManager.saveBoolean("fav", true);
                    }
                    fragment.hasError = true;
                    fragment.refreshData();
                } else if(itemId == 2131362610) {
                    // Favourite items are read from the session store once and kept in the static
                    // AppComponents.cachedItems, so later taps reuse that list. If the store
                    // returns null, the cache stays null, no dialog is shown and the next tap
                    // reads again.
                    if(AppComponents.cachedItems == null) {
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        AppComponents.cachedItems = app.getSessionStore().getFavoriteItems();
                    }

                    ArrayList items = AppComponents.cachedItems;
                    if(items != null) {
                        // The callback gets the same list instance that the dialog displays.
                        ListCallback callback = new ListCallback((AgendaFragment)this.owner, 20, items);
                        ChoiceListDialog dialog = new ChoiceListDialog();
                        dialog.emptyProvider = callback;
                        dialog.items = items;
                        dialog.title = null;
                        // Any exception from showing the dialog is swallowed, so the tap then has
                        // no visible effect.
                        try {
                            dialog.l(((AgendaFragment)this.owner).getChildFragmentManager(), "Dialog");
                        } catch (Exception e) {}
                    }
                }
                return false;
            }
            case 2: { // EventListFragment
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                // Only this item is handled on this screen, and what it opens depends on the
                // sign-in state.
                if(menuItem.getItemId() == 2131362617) {
                    final EventListFragment f = (EventListFragment)this.owner;
                    Context context = f.getActivity();
                    new Handler(Looper.getMainLooper());
                    context.getApplicationContext();
                    // Throws if the application instance is not set, before the login check runs.
                    Intrinsics.checkNotNull(MKApp.instance);
                    // Signed-out users get the activity's login prompt, but only when the host is
                    // a BaseActivity; otherwise nothing happens. Signed-in users get the QR code
                    // dialog.
                    if(!( UserService.isLoggedIn())) {
                        BaseActivity activity = null;
                        context = f.getActivity();
                        if(context instanceof BaseActivity) {
                            activity = (BaseActivity)context;
                        }

                        if(activity != null) {
                            activity.showLoginRequired();
                        }
                    } else {
                        QrCodeDialogFragment dialog = new QrCodeDialogFragment();
                        dialog.l(f.getParentFragmentManager(), "Dialog");
                    }
                }
                return false;
            }
            default: { // ChatFragment
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                // Toggles chat notifications for this room. The current state is read through
                // AppConfig.isChatEnabled for the app's slug and roomId, or taken as false when
                // the fragment has no user manager, and the negated value is written back.
                if(menuItem.getItemId() == 2131362613) {
                    ChatFragment chat = (ChatFragment) this.owner;
                    boolean enabled;
                    if(chat.getUserManager() != null) {
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        enabled = AppConfig.isChatEnabled((String) app.getCredentials().slug, chat.roomId);
                    } else {
                        enabled = false;
                    }
                    boolean toggled = !enabled;
                    // Stored in an EncryptedPrefs file named "config_" plus the slug, under the
                    // key slug + "_chat_" + roomId. Example: slug "abc" and room 7 give file
                    // "config_abc" and key "abc_chat_7". With no user manager or a null slug
                    // nothing is saved, yet the icon and message below still change.
                    if(chat.getUserManager() != null) {
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        String slug = (String) app.getCredentials().slug;
                        int roomId = chat.roomId;

                        if(slug != null) {
                            new EncryptedPrefs("config_".concat(slug), false).putBoolean(slug + "_chat_" + roomId, toggled);
                        }
                    }

                    MenuItem item;
                    String string;
                    // The icon and message follow the new value: true sets 2131231161 with one
                    // text and false sets 2131231162 with the other. This is the same icon pair
                    // onCreateMenu picks from the stored state. The message call gets the
                    // rich-edit container, or null without a binding.
                    if(toggled) {
                        item = chat.notifyItem;
                        if(item != null) {
                            item.setIcon(2131231161);
                        }
                        string = chat.getString(2131952304);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ConstraintRichEditBinding fieldBinding = (ConstraintRichEditBinding) chat.contentView;
                        UiHelper.showMessage(chat, string, null, fieldBinding != null ? fieldBinding.container : null, 6);
                    } else {
                        item = chat.notifyItem;
                        if(item != null) {
                            item.setIcon(2131231162);
                        }
                        string = chat.getString(2131952303);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ConstraintRichEditBinding fieldBinding2 = (ConstraintRichEditBinding) chat.contentView;
                        UiHelper.showMessage(chat, string, null, fieldBinding2 != null ? fieldBinding2.container : null, 6);
                    }
                }
                return false;
            }
        }
    }

    @Override
    public void onMenuClosed(Menu menu) {
    }

    /**
     * Screens 0, 2 and chat first hide every item already in the menu, so only items inflated here
     * stay visible. Screen 1 inflates without hiding and sets visibility in onPrepareMenu.
     */
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch(screen) {
            case 0: {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                int size = menu.size();

                MenuItem pos;
                for(int i = 0; i < size; ++i) {
                    pos = menu.getItem(i);
                    pos.setVisible(false);
                }

                // Item references are taken right after inflation; every later use null-checks
                // them, so a menu without these ids leaves them null and skips the icon updates.
                menuInflater.inflate(2131689472, menu);
                ((ActivitiesFragment)this.owner).filterItem = menu.findItem(2131362613);
                ((ActivitiesFragment)this.owner).timeItem = menu.findItem(2131362610);
                // Icons are set from current state so the menu reflects earlier toggles:
                // filterActive picks the timeItem icon, and notifyMinutes above zero gives
                // filterItem 2131231161, while zero or less gives 2131231162.
                ActivitiesFragment fragment = (ActivitiesFragment)this.owner;
                if(fragment.filterActive) {
                    pos = fragment.timeItem;
                    if(pos != null) {
                        pos.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131231045));
                    }
                } else {
                    pos = fragment.timeItem;
                    if(pos != null) {
                        pos.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131230984));
                    }
                }

                if(fragment.notifyMinutes > 0) {
                    pos = fragment.filterItem;
                    if(pos != null) {
                        pos.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131231161));
                    }
                } else {
                    pos = fragment.filterItem;
                    if(pos != null) {
                        pos.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131231162));
                    }
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                // Inflation only; item references and visibility are set in onPrepareMenu, which
                // runs before the menu is shown.
                menuInflater.inflate(2131689473, menu);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                int size = menu.size();

                for(int i = 0; i < size; ++i) {
                    MenuItem pos = menu.getItem(i);
                    pos.setVisible(false);
                }

                menuInflater.inflate(2131689475, menu);
                menu.findItem(2131362617);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                int size = menu.size();

                for(int i = 0; i < size; ++i) {
                    MenuItem pos = menu.getItem(i);
                    pos.setVisible(false);
                }

                menuInflater.inflate(2131689476, menu);
                ChatFragment chat = (ChatFragment)this.owner;
                // notifyItem is what the selection branch later swaps icons on.
                chat.notifyItem = menu.findItem(2131362613);
                // The break inside skips the fallback, so 2131231162 is set whenever the user
                // manager is missing or chat is reported disabled for this slug and room.
                if(chat.getUserManager() != null) {
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    if(AppConfig.isChatEnabled((String) app.getCredentials().slug, chat.roomId)) {
                        MenuItem item = chat.notifyItem;
                        if(item != null) {
                            item.setIcon(2131231161);
                        }
                        break;
                    }
                }
                MenuItem item = chat.notifyItem;
                if(item != null) {
                    item.setIcon(2131231162);
                }
                break;
            }
        }
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        // Only the agenda screen prepares its menu here; other screens keep what onCreateMenu set.
        if(screen == 1) {
            Intrinsics.checkNotNullParameter(menu, "menu");
            int size = menu.size();
            boolean isFaved = false;

            // Every item is hidden first and only the ones below are shown again.
            for(int i = 0; i < size; ++i) {
                MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }

            // References are re-captured on every prepare pass, replacing those from earlier
            // passes.
            AgendaFragment fragment = (AgendaFragment)this.owner;
            fragment.searchItem = menu.findItem(2131362607);
            fragment.filterItem = menu.findItem(2131362608);
            fragment.calendarItem = menu.findItem(2131362610);
            MenuItem refreshItem = menu.findItem(2131362618);
            // The refresh item must be in the inflated menu, since it is used without a null
            // check.
            refreshItem.setVisible(true);
            MenuItem calendarItem = fragment.calendarItem;
            if(calendarItem != null) {
                // The calendar item is shown only while isRefreshed is true.
                calendarItem.setVisible(fragment.isRefreshed);
            }

            // Search and filter items are mutually exclusive on the saved "fav" flag. Without a
            // user manager the flag counts as false, so search is shown. Example: "fav" true hides
            // search and shows filter.
            AppConfig userManager = fragment.getUserManager();
            if(userManager != null && userManager.readBoolean("fav")) {
                isFaved = true;
            }

            MenuItem searchItem = fragment.searchItem;
            if(searchItem != null) {
                searchItem.setVisible(!isFaved);
            }
            MenuItem filterItem = fragment.filterItem;
            if(filterItem != null) {
                filterItem.setVisible(isFaved);
            }

            // The calendar icon tracks isSearchVisible: 2131231044 when true, 2131231043
            // otherwise.
            if(fragment.isSearchVisible) {
                MenuItem item = fragment.calendarItem;
                if(item != null) {
                    item.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131231044));
                }
            } else {
                MenuItem item = fragment.calendarItem;
                if(item != null) {
                    item.setIcon(ContextCompat.getDrawable(fragment.requireActivity(), 2131231043));
                }
            }

            // The item that toggles the second container in onMenuItemSelected is always shown
            // again when present.
            MenuItem toggleItem = menu.findItem(2131362621);
            if(toggleItem != null) {
                toggleItem.setVisible(true);
            }
        }
    }
}
