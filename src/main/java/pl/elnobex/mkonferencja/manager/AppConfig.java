/*
 * Holds one event's app configuration as public fields, parsed from a JSON document kept under
 * "configData" in a per-event encrypted preference store. The constructor sets defaults and calls
 * load. When JSON is stored, load runs parseConfig, which loads colors, locales, module flags, the
 * navigation menu and the curfew windows; when nothing is stored, load only loads the default
 * colors. fetchConfig asks the server for a fresh document through an asynchronous call handled by
 * ResponseCallback. Screens then query the parsed state: findMenuItem and isModuleEnabled search
 * menuItems and then modules, pickNextMenuItem chooses the entry to open, and getCurfewMessage
 * checks the wall and chat quiet hours. The read and save helpers work on the same preference
 * store, and many methods at the end only forward to these under other names.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.callbacks2.ResponseCallback;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import app.json.JsonUtils;
import localization.LocaleHelper;
import model.ModuleItem;
import entity.NotificationTag;
import okhttp3.Call;
import pl.elnobex.mkonferencja.MKApp;
import app.sorting.ComparatorHolder;

/**
 * Subclass of ApiManager: the context passed to super is the one used here for resources, colors
 * and locale changes, and createGet and authSuffix from ApiManager build the config request.
 */
public final class AppConfig extends ApiManager {

    public int agendaItemDateFrom;
    public int agendaItemDateTo;
    public String appAdBanner;
    public String appAdBannerLink;
    public boolean askForPublicProfile;
    public String askForPublicProfileText;
    public String banner;
    public int bannerDisplay;
    public int bannerDisplayTime;
    public String bannerIos;
    /**
     * Null when the config has no such array; hasChatGroups and hasMeetingGroups treat null and
     * empty alike.
     */
    public JSONArray allowChatForGroups;
    public JSONArray allowMeetingsForGroups;
    public boolean activitiesBlocked;
    public boolean productsBlocked;
    public boolean userCanUploadPhoto;
    public boolean forceAvatar;
    public int agendaType;
    /**
     * Chat curfew bounds. A value of 0, which comes from an empty or unparsable entry or from
     * exactly 00:00 UTC, turns the chat curfew check off in getCurfewMessage.
     */
    public int chatCurfewEnd;
    public int chatCurfewStart;
    /**
     * Every color field from here down is filled by loadColors: from a color_* key of the config
     * when it parses, else from a resource color; the default*Color fields always come from
     * resources.
     */
    public int colorAccent;

    public int colorAvatarBg;

    public int colorChatInterlocutorBg;

    public int colorChatInterlocutorText;

    public int colorChatInterlocutorTextDate;

    public int colorChatNameText;

    public int colorChatUserBg;

    public int colorChatUserText;

    public int colorChatUserTextDate;

    public int colorDrawerBg;

    public int colorDrawerDivider;

    public int colorDrawerIcon;

    public int colorDrawerIconSelected;

    public int colorDrawerItemSelected;

    public int colorDrawerLine;

    public int colorDrawerText;

    public int colorDrawerTextSelected;

    public int colorPrimary;

    public int colorPrimaryDark;

    public int defaultAccentColor;

    public int defaultBackgroundColor;

    public int defaultTextColor;

    /**
     * Always put into localesByLanguage, and returned by getLanguageFor when the device language
     * is not offered.
     */
    public String defaultLanguage;
    public boolean showUserSocial;
    public final String eventCode;
    /**
     * Epoch milliseconds of UTC midnight on the meeting_date_from and meeting_date_to days. They
     * are 0 until a config with parseable values is read, and they keep the last good value when
     * parsing fails.
     */
    public long meetingDateFrom;
    public long meetingDateTo;
    public int meetingType;
    public int switcherPosition;
    /**
     * Maps a language code to a Locale for each language the event offers. It is rebuilt by each
     * parseConfig, includes the default language, and a repeated code collapses into one key.
     */
    public final HashMap localesByLanguage;
    public String localeCode;
    /**
     * Encrypted store named from the "config_" prefix and the event code. It holds "configData",
     * "lang" and every value of the read and save helpers; preferences points at this same object.
     */
    public final EncryptedPrefs prefs;
    public int qrCodeType;
    public boolean requirePin;
    /**
     * 0-based index into menuItems of the entry to open first. The config's default_menu_item
     * counts from 1, so its default of 2 gives the constructor's 1.
     */
    public int selectedMenuIndex;
    /**
     * Time zone ID in which the curfew HH:mm strings are read; an unknown or empty ID makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    public String timezone;
    public List menuItems;
    /**
     * The 18 fixed feature entries built in parseConfig, taken from the last config that had a
     * menu; the list is empty when the config has no menu.
     */
    public List<ModuleItem> modules;
    public boolean voteForAgendaQuestions;
    public boolean questionsModerated;
    public String mercureUrl;
    public String photoBoothImage;
    public int photoBoothLayout;
    /**
     * optDouble gives NaN, not 0, when photoBoothWidth is missing.
     */
    public double photoBoothWidth;
    public int photoBoothRatioX;
    public int photoBoothRatioY;
    public int wallCurfewEnd;
    public int wallCurfewStart;
    public boolean wallModerated;
    public boolean wallBlocked;
    public int maxProductsNb;
    public boolean productFromGamification;
    public String language;
    public int hotelMatchingDateFrom;
    public int hotelMatchingDateTo;
    public boolean hotelMatchingUseGroups;
    /**
     * 1 unless the config sets speakers_order.
     */
    public int speakersOrder;
    // The same values under the names the screens read: accentColor, mainColor, primaryColor and
    // themeColor are colorAccent, backgroundColor is colorPrimary (set in loadColors); timeZone,
    // uploadsEnabled and moderated are set in parseConfig next to timezone, userCanUploadPhoto and
    // wallModerated.
    public int accentColor;
    public int mainColor;
    public int primaryColor;
    public int themeColor;
    public int backgroundColor;
    // headerColor is colorPrimary too (set in loadColors).
    public int headerColor;
    public String timeZone;
    public boolean uploadsEnabled;
    public boolean moderated;
    // requirePublicProfile is askForPublicProfile (set in parseConfig).
    public boolean requirePublicProfile;
    // A logged-in user without a name is sent to the profile screen when this is set.
    public boolean requireUserData;
    public final EncryptedPrefs preferences;

    /**
     * Field defaults are set before load because load may run parseConfig, which clears
     * localesByLanguage, reads prefs and reads the menu lists. Calling load earlier would reach
     * fields that are still null.
     */
    public AppConfig(Context context, String event) {
        super(context);
        appAdBanner = "";
        appAdBannerLink = "";
        localesByLanguage = new HashMap();
        selectedMenuIndex = 1;
        speakersOrder = 1;
        menuItems = CollectionsKt.emptyList();
        modules = CollectionsKt.emptyList();
        eventCode = event;
        // isWallEnabled and isChatEnabled rebuild this same store name, so they read this store
        // without needing an instance.
        prefs = new EncryptedPrefs(JsonUtils.prefixed("config_", event), false);
        preferences = prefs;
        load();
    }

    public final boolean readBoolean(String str) {
        // An absent key reads as false.
        return prefs.getBoolean(str, false);
    }

    public final String readString(String str) {
        return prefs.getString(str, "");
    }

    /**
     * A null key gives 0 without reaching prefs.
     */
    public final long readLong(String str) {
        return str != null ? prefs.getLong(str) : 0L;
    }

    public final String readStringOrNull(String str, String str2) {
        // A null key gives null, not the fallback str2.
        return str != null ? prefs.getString(str, str2) : null;
    }

    public final boolean isEnglishLocale() {
        // Exact match only: "en" or "en_GB" give false. parseConfig sets localeCode before it
        // calls this.
        return "en_US".equals(localeCode);
    }

    /**
     * Only the language part of the locale is looked up. Example: with a device language "de",
     * offered languages {pl, en} and default "pl", the result is "pl"; with a device language "en"
     * it is "en".
     */
    public final String getLanguageFor(Locale locale) {
        String language = locale.getLanguage();
        if (!localesByLanguage.containsKey(language)) {
            return defaultLanguage;
        }
        Locale locale2 = (Locale) localesByLanguage.get(language);
        return locale2 != null ? locale2.getLanguage() : defaultLanguage;
    }

    /**
     * Drops this event's push topic subscriptions. The wall topic is always dropped; for a
     * multilingual event, the topics of every language except the user's current one are dropped
     * too.
     */
    public final void clearWallCache() {
        String eventCode = this.eventCode;
        PushMessagingHelper.unsubscribeFromTopic(eventCode + "_wall");
        if (localesByLanguage.size() > 1) {
            for (Locale locale : (Collection<Locale>) localesByLanguage.values()) {
                String language = locale.getLanguage();
                MKApp app = MKApp.instance;
                // topics of every language other than the current one are dropped
                if (!TextUtils.equals(language, (String) app.getCredentials().language)) {
                    PushMessagingHelper.unsubscribeFromTopic(eventCode + "__" + locale.getLanguage());
                    PushMessagingHelper.unsubscribeFromTopic(eventCode + "_wall_" + locale.getLanguage());
                    // A per-language AppComponents is opened to list that language's notification
                    // tags and closed after the loop. Example: event "abc", other language "en"
                    // and tag "news" give the topics "abc__en", "abc_wall_en" and "abc_news_en".
                    AppComponents appComponents = new AppComponents(context, eventCode, language);
                    for (NotificationTag notificationTag : (ArrayList<NotificationTag>) appComponents.getNotificationTags()) {
                        String name = notificationTag.name;
                        PushMessagingHelper.unsubscribeFromTopic(eventCode + "_" + name + "_" + locale.getLanguage());
                    }
                    appComponents.close();
                }
            }
        }
    }

    /**
     * Kind 1 means the wall and any other value the chat. Each stored minute count becomes a Date
     * that many minutes after the epoch and is printed as HH:mm in the device's default time zone,
     * so 510 (08:30 UTC) shows as 10:30 on a UTC+2 device.
     */
    public final String buildCurfewText(Context context, int curfewStart) {
        int start;
        int end;
        if (curfewStart == 1) {
            start = wallCurfewStart;
            end = wallCurfewEnd;
        } else {
            start = chatCurfewStart;
            end = chatCurfewEnd;
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = timeFormat.format(new Date(start * 60 * 1000L));
        String timeEnd = timeFormat.format(new Date(end * 60 * 1000L));
        // The feature names are the same string resources as the menu titles of types 19 (wall)
        // and 14 (chat) in getMenuTitle.
        String featureName = context.getString(curfewStart == 1 ? 2131951891 : 2131951867);
        // The message resource takes three format arguments in this order: the feature name, the
        // start time and the end time.
        String message = context.getString(2131951745, featureName, timeStr, timeEnd);
        return message;
    }

    /**
     * Returns the notice only while the chosen curfew is in force, comparing the current UTC
     * minute of the day with the stored bounds. A start of 0 means no curfew, and a start equal to
     * the end never matches.
     */
    public final String getCurfewMessage(Context context, int curfewStart) {
        boolean inRange = true;
        int start;
        int end;
        if (curfewStart == 1) {
            start = wallCurfewStart;
            end = wallCurfewEnd;
        } else {
            start = chatCurfewStart;
            end = chatCurfewEnd;
        }
        if (start != 0) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so 14:05 UTC gives 845.
            int minutesNow = cal.get(11) * 60 + cal.get(12);
            // inRange means min(start, end) ≤ now ≤ max(start, end), with both ends included.
            // Example, 22:00–06:00 (1320, 360): at 23:00 (1380) now lies outside [360, 1320], so
            // inRange is false and, since start > end, the notice is returned; at 12:00 (720) the
            // result is null.
            if (minutesNow < (start > end ? end : start) || minutesNow > (start < end ? end : start)) {
                inRange = false;
            }
            // a curfew whose start lies after its end wraps past midnight
            if (start < end && inRange || start > end && !inRange) {
                return buildCurfewText(context, curfewStart);
            }
        }
        return null;
    }

    /**
     * Menu items are searched before modules, so a menu entry wins when both carry the id. A null
     * menuItems returns null without looking at modules.
     */
    public final ModuleItem findMenuItem(int id) {
        List menuItems = this.menuItems;
        if (menuItems == null) {
            return null;
        }
        for (ModuleItem menuItem : (Iterable<ModuleItem>) menuItems) {
            if (menuItem.id == id) {
                return menuItem;
            }
        }
        for (ModuleItem menuItem : (List<ModuleItem>) this.modules) {
            if (menuItem.id == id) {
                return menuItem;
            }
        }
        return null;
    }

    /**
     * Starts from the entry at selectedMenuIndex; an index outside menuItems gives null. That
     * entry is replaced in three cases: a call without forward lands on a locked item, a forward
     * call lands on type 11, or a forward call comes while a public profile is asked for and
     * missing.
     */
    public final ModuleItem pickNextMenuItem(boolean forward) {
        List items = menuItems;
        ModuleItem nextMenu;
        if (items != null) {
            nextMenu = (ModuleItem) CollectionsKt.getOrNull(items, selectedMenuIndex);
        } else {
            nextMenu = null;
        }
        if (nextMenu != null) {
            // Both flags are taken from the starting entry and decide the overrides further down.
            boolean currentAuth = nextMenu.locked, currentId = nextMenu.id == 11;
            if (!forward && currentAuth || forward && askForPublicProfile && !UserService.isPublicProfile() || forward && currentId) {
                List s = this.menuItems;
                if (s != null) {
                    // There is no break, so the last matching candidate wins. Forward keeps any
                    // non-11 entry, but only when askForPublicProfile is off. Backward keeps an
                    // unlocked, non-11 entry that isStaticPageType does not list, but only while a
                    // public profile is asked for and missing.
                    for (ModuleItem candidate : (Iterable<ModuleItem>) s) {
                        if (forward
                                ? candidate.id != 11 && !askForPublicProfile
                                : !candidate.locked && candidate.id != 11 && askForPublicProfile
                                        && !UserService.isPublicProfile() && !isStaticPageType(candidate)) {
                            nextMenu = candidate;
                        }
                    }
                }
            }
            // A type-11 start is finally moved to its right neighbour, or to its left one when it
            // is last, replacing the loop's pick; the result is null when it is the only entry.
            // Example: ids [5, 11, 7], index 1, forward, no profile request: the loop picks 7,
            // index 2 exists, so 7 is returned.
            if (currentId && forward) {
                boolean hasNext = selectedMenuIndex + 1 < (menuItems != null ? menuItems.size() : 0);
                if (hasNext) {
                    List m = this.menuItems;
                    ModuleItem nextItem = null;
                    if (m != null) {
                        nextItem = (ModuleItem) CollectionsKt.getOrNull(m, selectedMenuIndex + 1);
                    }
                    nextMenu = nextItem;
                } else {
                    List itemsEdge = this.menuItems;
                    ModuleItem edgeItem = null;
                    if (itemsEdge != null) {
                        edgeItem = (ModuleItem) CollectionsKt.getOrNull(itemsEdge, selectedMenuIndex - 1);
                    }
                    nextMenu = edgeItem;
                }
            }

            // A locked start without forward ends on the first unlocked entry, overriding the
            // loop's pick; the result is null when every entry is locked.
            if (currentAuth && !forward) {
                List unlocked = menuItems;
                nextMenu = null;

                if (unlocked != null) {
                    ModuleItem item = null;
                    for (Object element : unlocked) {
                        if (!((ModuleItem) element).locked) {
                            item = (ModuleItem) element;
                            break;
                        }
                    }
                    nextMenu = item;
                }
            }
        }
        return nextMenu;
    }

    /**
     * Rebuilds all fields from one config object, and the order matters. localeCode is set before
     * isEnglishLocale reads it. Colors load before the menu, because each menu item is built with
     * the drawer color ints current at that moment. lang is found before the per-language texts
     * that are chosen by it.
     */
    public final void parseConfig(JSONObject j) {
        System.currentTimeMillis();
        defaultLanguage = JsonUtils.getJsonStringOrEmpty("default_language", j);
        language = JsonUtils.getJsonStringOrEmpty("language", j);
        timezone = JsonUtils.getJsonStringOrEmpty("timezone", j);
        timeZone = timezone;
        localeCode = JsonUtils.getJsonStringOrEmpty("localeCode", j);
        // When "languages" is missing, only the default language ends up in the map.
        JSONArray languages = j.optJSONArray("languages");
        localesByLanguage.clear();
        if (defaultLanguage != null) {
            localesByLanguage.put(defaultLanguage, new Locale(defaultLanguage));
        }
        if (languages != null) {
            int count = languages.length();
            for (int i = 0; i < count; i++) {
                String language = languages.optString(i);
                localesByLanguage.put(language, new Locale(language));
            }
        }

        Context context = this.context;
        loadColors(context, j);
        // A stored "lang" is applied through LocaleHelper together with the en_US flag, and it
        // selects the per-language title, nodata and intro texts below.
        String lang = readStringOrNull("lang", null);
        if (lang != null) {
            LocaleHelper.applyLocale(context, new Locale(lang), isEnglishLocale());
        } else {
            // Before the user picks one, the event's language for the device's, as the language
            // screen (LanguageSelectListener) maps a picked one.
            lang = getLanguageFor(Locale.getDefault());
        }
        ArrayList menuList = new ArrayList();
        ArrayList moduleList = new ArrayList();
        // Each fixed entry is switched on only when "modules" lists its id; ids that match no case
        // fall to default and change nothing.
        ModuleItem menuItemModuleUserGallery = new ModuleItem(101);
        ModuleItem menuItemModuleSpeakers = new ModuleItem(102);
        ModuleItem menuItemModuleSpeakerList = new ModuleItem(103);
        ModuleItem menuItemModuleSpeakersDetails = new ModuleItem(105);
        ModuleItem menuItemModuleSurvey = new ModuleItem(106);
        ModuleItem menuItemModuleCardboxList = new ModuleItem(115);
        ModuleItem menuItemUserContactInfo = new ModuleItem(1002);
        ModuleItem menuItemUserEditable = new ModuleItem(1001);
        ModuleItem menuItemUserShowSocial = new ModuleItem(1003);
        ModuleItem menuItemModuleCheckInOut = new ModuleItem(108);
        ModuleItem menuItemModuleAgenda = new ModuleItem(109);
        ModuleItem menuItemModuleEvaluation = new ModuleItem(111);
        ModuleItem menuItemModuleDoorList = new ModuleItem(113);
        ModuleItem menuItemModule6 = new ModuleItem(119);
        ModuleItem menuItemModule118 = new ModuleItem(118);
        ModuleItem menuItemModule8 = new ModuleItem(121);
        ModuleItem menuItemModule122 = new ModuleItem(122);
        ModuleItem menuItemModule120 = new ModuleItem(120);
        JSONArray enabledModules = j.optJSONArray("modules");
        if (enabledModules != null && enabledModules.length() > 0) {
            int count = enabledModules.length();
            for (int i = 0; i < count; i++) {
                switch (enabledModules.optInt(i)) {
                    case 101:
                        menuItemModuleUserGallery.enabled = true;
                        break;
                    case 102:
                        menuItemModuleSpeakers.enabled = true;
                        break;
                    case 103:
                        menuItemModuleSpeakerList.enabled = true;
                        break;
                    case 105:
                        menuItemModuleSpeakersDetails.enabled = true;
                        break;
                    case 106:
                        menuItemModuleSurvey.enabled = true;
                        break;
                    case 108:
                        menuItemModuleCheckInOut.enabled = true;
                        break;
                    case 109:
                        menuItemModuleAgenda.enabled = true;
                        break;
                    case 111:
                        menuItemModuleEvaluation.enabled = true;
                        break;
                    case 113:
                        menuItemModuleDoorList.enabled = true;
                        break;
                    case 115:
                        menuItemModuleCardboxList.enabled = true;
                        break;
                    case 118:
                        menuItemModule118.enabled = true;
                        break;
                    case 119:
                        menuItemModule6.enabled = true;
                        break;
                    case 120:
                        menuItemModule120.enabled = true;
                        break;
                    case 121:
                        menuItemModule8.enabled = true;
                        break;
                    case 122:
                        menuItemModule122.enabled = true;
                        break;
                    default:
                        break;
                }
            }
        }
        // The three user-profile entries take their state from their own booleans, which are false
        // when missing, not from "modules".
        menuItemUserContactInfo.enabled = j.optBoolean("show_user_contact_info");
        menuItemUserEditable.enabled = j.optBoolean("can_edit_user_info");
        menuItemUserShowSocial.enabled = j.optBoolean("show_user_social");
        moduleList.add(menuItemModuleUserGallery);
        moduleList.add(menuItemModuleSpeakers);
        moduleList.add(menuItemModuleSpeakerList);
        moduleList.add(menuItemModuleSpeakersDetails);
        moduleList.add(menuItemModuleSurvey);
        moduleList.add(menuItemUserContactInfo);
        moduleList.add(menuItemUserEditable);
        moduleList.add(menuItemUserShowSocial);
        moduleList.add(menuItemModuleCardboxList);
        moduleList.add(menuItemModuleCheckInOut);
        moduleList.add(menuItemModuleAgenda);
        moduleList.add(menuItemModuleEvaluation);
        moduleList.add(menuItemModuleDoorList);
        moduleList.add(menuItemModule6);
        moduleList.add(menuItemModule118);
        moduleList.add(menuItemModule120);
        moduleList.add(menuItemModule8);
        moduleList.add(menuItemModule122);
        allowChatForGroups = j.optJSONArray("allowChatForGroups");
        allowMeetingsForGroups = j.optJSONArray("allowMeetingsForGroups");
        // Dates are read as UTC midnight, so the stored values do not depend on the device time
        // zone.
        SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        smf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // getString throws for a missing key and parse throws for bad text, and both land in the
        // catch. A bad meeting_date_to after a good meeting_date_from still leaves meetingDateFrom
        // updated.
        try {
            Date dateFrom = smf.parse(j.getString("meeting_date_from"));
            if (dateFrom != null) {
                meetingDateFrom = dateFrom.getTime();
            }
            Date dateTo = smf.parse(j.getString("meeting_date_to"));
            if (dateTo != null) {
                meetingDateTo = dateTo.getTime();
            }
        } catch (Exception ignore) {
            // missing or malformed meeting dates keep the previous values
        }
        meetingType = j.optInt("meeting_type");
        switcherPosition = j.optInt("switcher_position");
        banner = JsonUtils.getJsonStringOrEmpty("banner", j);
        bannerIos = JsonUtils.getJsonStringOrEmpty("bannerIos", j);
        bannerDisplay = j.optInt("banner_display");
        bannerDisplayTime = j.optInt("banner_display_time");
        activitiesBlocked = j.optBoolean("activities_blocked");
        productsBlocked = j.optBoolean("products_blocked");
        userCanUploadPhoto = j.optBoolean("user_can_upload_photo");
        uploadsEnabled = userCanUploadPhoto;
        forceAvatar = j.optBoolean("forceAvatar");
        askForPublicProfileText = JsonUtils.getJsonStringOrEmpty("askForPublicProfileText", j);
        askForPublicProfile = j.optBoolean("askForPublicProfile");
        requirePublicProfile = askForPublicProfile;
        requireUserData = j.optBoolean("requireUserData");
        showUserSocial = j.optBoolean("show_user_social");
        requirePin = j.optBoolean("requirePin");
        voteForAgendaQuestions = j.optBoolean("voteForAgendaQuestions");
        questionsModerated = j.optBoolean("questionsModerated");
        qrCodeType = j.optInt("qrCodeType");
        JsonUtils.getJsonStringOrEmpty("zoomSDKKey", j);
        JsonUtils.getJsonStringOrEmpty("zoomSDKSecret", j);
        mercureUrl = JsonUtils.getJsonStringOrEmpty("mercureUrl", j);
        photoBoothImage = JsonUtils.getJsonStringOrEmpty("photoBoothImage", j);
        photoBoothLayout = j.optInt("photoBoothLayout");
        photoBoothWidth = j.optDouble("photoBoothWidth");
        photoBoothRatioX = j.optInt("photoBoothRatioX");
        photoBoothRatioY = j.optInt("photoBoothRatioY");
        wallModerated = j.optBoolean("wallModerated");
        moderated = wallModerated;
        wallBlocked = j.optBoolean("wallBlocked");
        maxProductsNb = j.optInt("max_products_nb");
        productFromGamification = j.optBoolean("productFromGamification");
        hotelMatchingDateFrom = j.optInt("hotelMatchingDateFrom");
        hotelMatchingDateTo = j.optInt("hotelMatchingDateTo");
        hotelMatchingUseGroups = j.optBoolean("hotelMatchingUseGroups");
        String appAdBanner0 = JsonUtils.getJsonStringOrEmpty("appAdBanner", j);
        appAdBanner = appAdBanner0;
        String appAdBannerLink0 = JsonUtils.getJsonStringOrEmpty("appAdBannerLink", j);
        appAdBannerLink = appAdBannerLink0;
        agendaItemDateFrom = j.optInt("agendaItemDateFrom");
        agendaItemDateTo = j.optInt("agendaItemDateTo");
        JSONArray menus = j.optJSONArray("menu");
        // Only a non-empty "menu" rebuilds menuItems and modules and reads agenda_type and
        // default_menu_item.
        if (menus != null && menus.length() != 0) {
            agendaType = j.optInt("agenda_type", 0);
            // default_menu_item counts from 1: a value of 3 gives index 2, and a missing value
            // gives 2, so index 1.
            selectedMenuIndex = j.optInt("default_menu_item", 2) - 1;
            new Handler(Looper.getMainLooper());
            context.getApplicationContext();
            int menuCount = menus.length();
            for (int i3 = 0; i3 < menuCount; i3++) {
                JSONObject it = menus.optJSONObject(i3);
                JSONArray menuIds = it.optJSONArray("ids");
                ArrayList ids = new ArrayList();
                if (menuIds != null) {
                    int idCount = menuIds.length();
                    for (int k = 0; k < idCount; k++) {
                        ids.add(Integer.valueOf(menuIds.optInt(k)));
                    }
                }
                // An empty icon falls back to "ic_menu_static_page".
                String key = JsonUtils.getJsonStringOrEmpty("icon", it);
                int menuTypeKey = it.optInt("type");
                String menuTitle = getMenuTitle(context, it.optInt("type"));
                // Types 27 and 31 take their text from "data"; every other type takes it from
                // "condition". The boolean after "order" is true when "security" is 1 or the type
                // is 13, 14, 19, 23, 25, 26, 30, 33, 34 or 37. That set covers all of
                // isStaticPageType's ids plus 25.
                ModuleItem menuItem = new ModuleItem(menuTypeKey,
                        TextUtils.isEmpty(key) ? "ic_menu_static_page" : key,
                        menuTitle,
                        null,
                        null,
                        ids,
                        JsonUtils.getJsonStringOrEmpty(menuTypeKey != 27 && menuTypeKey != 31 ? "condition" : "data", it),
                        it.optInt("position"),
                        true,
                        it.optInt("viewtype"),
                        JsonUtils.getJsonStringOrEmpty("order", it),
                        it.optInt("security") == 1 || menuTypeKey == 14 || menuTypeKey == 19 || menuTypeKey == 23 || menuTypeKey == 26 || menuTypeKey == 33 || menuTypeKey == 25 || menuTypeKey == 13 || menuTypeKey == 34 || menuTypeKey == 30 || menuTypeKey == 37,
                        colorDrawerBg,
                        colorDrawerDivider,
                        colorDrawerIcon,
                        colorDrawerIconSelected,
                        colorDrawerItemSelected,
                        colorDrawerLine,
                        colorDrawerText,
                        colorDrawerTextSelected);
                // A per-language title replaces the resource title even when it is empty, while
                // nodata and intro below are taken only when non-empty.
                JSONObject title = it.optJSONObject("titles");
                if (title != null && title.has(lang)) {
                    menuItem.title = title.optString(lang);
                }
                JSONObject obj = it.optJSONObject("nodata");
                if (obj != null && obj.has(lang)) {
                    String noData = obj.optString(lang);
                    if (noData != null && noData.length() != 0) {
                        menuItem.noDataText = noData;
                    }
                }
                JSONObject text = it.optJSONObject("intro");
                if (text != null && text.has(lang)) {
                    String intro = text.optString(lang);
                    if (intro != null && intro.length() != 0) {
                        menuItem.introText = intro;
                    }
                }
                // The group filter runs at parse time, so menuItems reflects the login state and
                // groups as they were then; a reload after they change applies them again.
                JSONArray userGroups = it.optJSONArray("userGroups");
                // items limited to user groups are shown only to logged-in members of one of them
                if ((UserService.isLoggedIn() || JsonUtils.isNullOrEmptyArray(userGroups))
                        && (JsonUtils.isNullOrEmptyArray(userGroups) || UserService.hasAnyGroup(userGroups))) {
                    menuList.add(menuItem);
                }
            }
            try {
                // Sorted with ComparatorHolder(21). If sorting throws, the trace is printed and
                // menuItems keeps its previous list, while modules is still replaced.
                menuItems = CollectionsKt.sortedWith(menuList, new ComparatorHolder(21));
            } catch (Exception error2) {
                error2.printStackTrace();
            }
            try {
                modules = moduleList;
            } catch (Exception error3) {
                error3.printStackTrace();
            }
        } else {
            // Without a menu, the list holds a single type-17 entry at position 6 and modules
            // becomes empty, so isModuleEnabled is false for every module id. selectedMenuIndex
            // and agendaType keep their earlier values.
            menuList.add(new ModuleItem(17, "ic_menu_about_app", getMenuTitle(context, 17), null, null, new ArrayList(), "", 6, true, 0, "", false, colorDrawerBg, colorDrawerDivider, colorDrawerIcon, colorDrawerIconSelected, colorDrawerItemSelected, colorDrawerLine, colorDrawerText, colorDrawerTextSelected));
            menuItems = menuList;
            modules = new ArrayList();
        }
        // curfew bounds are kept as minutes since midnight UTC
        SimpleDateFormat workHours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Each HH:mm is parsed on the epoch day in the event time zone, so the milliseconds are
        // that time in UTC. Example: "08:30" with timezone "UTC" gives 30600000 ms, which is 510
        // minutes. An empty or unparsable value throws ParseException and stores 0.
        workHours.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            Date date = workHours.parse(JsonUtils.getJsonStringOrEmpty("wall_curfew_start", j));
            long time = date != null ? date.getTime() : 0L;
            wallCurfewStart = (int) time / 1000 / 60;
        } catch (ParseException e1) {
            wallCurfewStart = 0;
        }
        try {
            Date date = workHours.parse(JsonUtils.getJsonStringOrEmpty("wall_curfew_end", j));
            long time = date != null ? date.getTime() : 0L;
            wallCurfewEnd = (int) time / 1000 / 60;
        } catch (ParseException e1) {
            wallCurfewEnd = 0;
        }
        try {
            Date date = workHours.parse(JsonUtils.getJsonStringOrEmpty("chat_curfew_start", j));
            long time = date != null ? date.getTime() : 0L;
            chatCurfewStart = (int) time / 1000 / 60;
        } catch (ParseException e1) {
            chatCurfewStart = 0;
        }
        try {
            Date date = workHours.parse(JsonUtils.getJsonStringOrEmpty("chat_curfew_end", j));
            long time = date != null ? date.getTime() : 0L;
            chatCurfewEnd = (int) time / 1000 / 60;
        } catch (ParseException e1) {
            chatCurfewEnd = 0;
        }
        speakersOrder = j.optInt("speakers_order", 1);
        System.currentTimeMillis();
    }

    /**
     * Accepts hex with or without a leading "#": "1E88E5" becomes "#1E88E5". Empty text, or
     * anything Color.parseColor rejects with an exception, gives the resource color
     * defaultColorRes instead.
     */
    public static int readColor(Context context, JSONObject config, String key, int defaultColorRes) {
        String value = JsonUtils.getJsonStringOrEmpty(key, config);
        int color;
        if (TextUtils.isEmpty(value)) {
            color = ContextCompat.getColor(context, defaultColorRes);
        } else {
            try {
                color = Color.parseColor((value.startsWith("#") ? "" : "#").concat(value));
            } catch (Exception e) {
                color = ContextCompat.getColor(context, defaultColorRes);
            }
        }
        return color;
    }

    /**
     * With a null config the stored "configData" is used; when it is missing or unreadable an
     * empty object remains, so every color comes from its resource default. The alias fields are
     * copied right after their source, so they always match it.
     */
    public final void loadColors(Context context, JSONObject config) {
        JSONObject j = config;
        if (j == null) {
            String optString = this.prefs.getString("configData", "");
            if (JsonUtils.isNotNullOrEmpty(optString)) {
                if (optString != null) {
                    try {
                        j = new JSONObject(optString);
                    } catch (JSONException e) {
                        // an unreadable stored config falls back to the default colors
                    }
                } else {
                    j = null;
                }
            }
        }
        if (j == null) {
            j = new JSONObject();
        }
        this.colorPrimary = readColor(context, j, "color_primary", 2131100481);
        this.backgroundColor = this.colorPrimary;
        this.headerColor = this.colorPrimary;
        this.colorPrimaryDark = readColor(context, j, "color_primary_dark", 2131100484);
        this.colorAccent = readColor(context, j, "color_accent", 2131099684);
        this.accentColor = this.colorAccent;
        this.mainColor = this.colorAccent;
        this.primaryColor = this.colorAccent;
        this.themeColor = this.colorAccent;
        this.colorDrawerBg = readColor(context, j, "color_drawer_bg", 2131099794);
        this.colorDrawerLine = readColor(context, j, "color_drawer_line", 2131099799);
        this.colorDrawerText = readColor(context, j, "color_drawer_text", 2131099800);
        this.colorDrawerTextSelected = readColor(context, j, "color_drawer_text_selected", 2131099801);
        this.colorDrawerItemSelected = readColor(context, j, "color_drawer_item_selected", 2131099798);
        this.colorDrawerIcon = readColor(context, j, "color_drawer_icon", 2131099796);
        this.colorDrawerIconSelected = readColor(context, j, "color_drawer_icon_selected", 2131099797);
        this.colorDrawerDivider = readColor(context, j, "color_drawer_divider", 2131099795);
        // Falls back to the same resource as colorPrimaryDark.
        this.colorChatNameText = readColor(context, j, "color_chat_name_text", 2131100484);
        this.colorChatUserBg = readColor(context, j, "color_chat_user_bg", 2131099731);
        this.colorChatUserText = readColor(context, j, "color_chat_user_text", 2131099733);
        this.colorChatUserTextDate = readColor(context, j, "color_chat_user_text_date", 2131099732);
        this.colorChatInterlocutorBg = readColor(context, j, "color_chat_interlocutor_bg", 2131099728);
        this.colorChatInterlocutorText = readColor(context, j, "color_chat_interlocutor_text", 2131099730);
        this.colorChatInterlocutorTextDate = readColor(context, j, "color_chat_interlocutor_text_date", 2131099729);
        this.colorAvatarBg = readColor(context, j, "color_avatar_bg", 2131099683);
        // These three are always resource colors; no config key is read for them.
        this.defaultTextColor = ContextCompat.getColor(context, 2131099815);
        this.defaultBackgroundColor = ContextCompat.getColor(context, 2131099816);
        this.defaultAccentColor = ContextCompat.getColor(context, 2131099814);
    }

    /**
     * False when no menu item or module has the id, and also when menuItems is null.
     */
    public final boolean isModuleEnabled(int moduleId) {
        ModuleItem menuItem = this.findMenuItem(moduleId);
        return menuItem != null && menuItem.enabled;
    }

    /**
     * Runs from the constructor on the calling thread. With stored JSON, parseConfig does the
     * whole job, colors included. With nothing stored, only the default colors are loaded and the
     * menu keeps its empty constructor lists. A JSON syntax error is printed, and the fields keep
     * the values they had.
     */
    public final void load() {
        System.currentTimeMillis();
        String stored = prefs.getString("configData", "");
        if (JsonUtils.isNotNullOrEmpty(stored)) {
            if (stored != null) {
                try {
                    parseConfig(new JSONObject(stored));
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        } else {
            loadColors(this.context, null);
        }
        System.currentTimeMillis();
    }

    /**
     * Asynchronous: enqueue returns at once, and ResponseCallback later receives the response
     * together with this instance and the callback. The URL is the credentials' base URL +
     * "/config/android.json" + the auth suffix. The returned Call lets the caller cancel the
     * request.
     */
    public final Call fetchConfig(ResultCallback callback) {
        MKApp instance = MKApp.instance;
        Call config = createCall(instance.getCredentials().getBaseUrl() + "/config/android.json" + ApiManager.authSuffix());
        config.enqueue(new ResponseCallback(this, 2, callback));
        return config;
    }

    /**
     * The nine ids are 13, 14, 19, 23, 26, 30, 33, 34 and 37. 25 is not among them, though
     * parseConfig marks it together with them.
     */
    public static boolean isStaticPageType(ModuleItem menuItem) {
        int id = menuItem.id;
        if (id != 13 && id != 19 &&
                id != 26 && id != 14 &&
                id != 23 && id != 34 &&
                id != 33 && id != 30 &&
                id != 37) {
            return false;
        }
        return true;
    }

    public final void saveString(String key, String value) {
        // A null key is ignored; a null value is passed on to prefs.
        if (key != null) {
            prefs.putString(key, value);
        }
    }

    /**
     * No null-key check here, unlike saveString and saveLong.
     */
    public final void saveBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    /**
     * The value-first order mirrors prefs.putLong; a null key is ignored.
     */
    public final void saveLong(long value, String key) {
        if (key != null) {
            prefs.putLong(value, key);
        }
    }

    /**
     * False when the config lacked the array, so optJSONArray gave null, or when the array is
     * empty.
     */
    public final boolean hasChatGroups() {
        JSONArray arr = allowChatForGroups;
        return arr != null && arr != null && arr.length() > 0;
    }

    public final boolean hasMeetingGroups() {
        JSONArray arr = allowMeetingsForGroups;
        return arr != null && arr != null && arr.length() > 0;
    }

    /**
     * Maps a menu type to its built-in title resource; types without a case, such as 0 or 30, give
     * "-". parseConfig may replace this title with a per-language "titles" entry.
     */
    public static String getMenuTitle(Context context, int type) {
        String menuTitle;
        switch (type) {
            case 1: {
                menuTitle = context.getString(2131951868);
                return menuTitle;
            }
            case 2: {
                menuTitle = context.getString(2131951879);
                return menuTitle;
            }
            case 3: {
                menuTitle = context.getString(2131951864);
                return menuTitle;
            }
            case 4: {
                menuTitle = context.getString(2131951869);
                return menuTitle;
            }
            case 5: {
                menuTitle = context.getString(2131951871);
                return menuTitle;
            }
            case 6: {
                menuTitle = context.getString(2131951888);
                return menuTitle;
            }
            case 7: {
                menuTitle = context.getString(2131951882);
                return menuTitle;
            }
            case 8: {
                menuTitle = context.getString(2131951884);
                return menuTitle;
            }
            case 9: {
                menuTitle = context.getString(2131951873);
                return menuTitle;
            }
            case 10: {
                menuTitle = context.getString(2131951872);
                return menuTitle;
            }
            case 11: {
                menuTitle = context.getString(2131951875);
                return menuTitle;
            }
            case 12: {
                menuTitle = context.getString(2131951890);
                return menuTitle;
            }
            case 13: {
                menuTitle = context.getString(2131951881);
                return menuTitle;
            }
            case 14: {
                menuTitle = context.getString(2131951867);
                return menuTitle;
            }
            case 15: {
                menuTitle = context.getString(2131951877);
                return menuTitle;
            }
            case 16: {
                menuTitle = context.getString(2131951886);
                return menuTitle;
            }
            case 17: {
                menuTitle = context.getString(2131951862);
                return menuTitle;
            }
            case 18: {
                menuTitle = context.getString(2131951889);
                return menuTitle;
            }
            case 19: {
                menuTitle = context.getString(2131951891);
                return menuTitle;
            }
            case 20: {
                menuTitle = context.getString(2131951874);
                return menuTitle;
            }
            case 21: {
                menuTitle = context.getString(2131951863);
                return menuTitle;
            }
            case 22: {
                menuTitle = context.getString(2131951887);
                return menuTitle;
            }
            case 23: {
                menuTitle = context.getString(2131951878);
                return menuTitle;
            }
            case 24: {
                menuTitle = context.getString(2131952414);
                return menuTitle;
            }
            case 25: {
                menuTitle = context.getString(2131952387);
                return menuTitle;
            }
            case 26: {
                menuTitle = context.getString(2131951866);
                return menuTitle;
            }
            case 27: {
                menuTitle = context.getString(2131951892);
                return menuTitle;
            }
            case 28: {
                menuTitle = context.getString(2131951876);
                return menuTitle;
            }
            case 29: {
                menuTitle = context.getString(2131951885);
                return menuTitle;
            }
            case 31: {
                menuTitle = context.getString(2131952431);
                return menuTitle;
            }
            case 32: {
                menuTitle = context.getString(2131952536);
                return menuTitle;
            }
            case 33: {
                menuTitle = context.getString(2131952097);
                return menuTitle;
            }
            case 34: {
                menuTitle = context.getString(2131952155);
                return menuTitle;
            }
            case 35: {
                menuTitle = context.getString(2131952131);
                return menuTitle;
            }
            case 36: {
                menuTitle = context.getString(2131952339);
                return menuTitle;
            }
            case 37: {
                menuTitle = context.getString(2131952523);
                return menuTitle;
            }
        }
        return "-";
    }

    /**
     * Reads a fresh store built with the same name as an instance's prefs, so no AppConfig is
     * needed; an absent flag counts as enabled.
     */
    public static boolean isWallEnabled(String eventCode) {
        return new EncryptedPrefs(JsonUtils.prefixed("config_", eventCode), false).getBoolean(eventCode + "_wall", true);
    }

    /**
     * Keyed per chat type: event "abc" with type 2 gives "abc_chat_2". An absent flag means
     * enabled.
     */
    public static boolean isChatEnabled(String eventCode, int type) {
        return new EncryptedPrefs(JsonUtils.prefixed("config_", eventCode), false).getBoolean(eventCode + "_chat_" + type, true);
    }

    /**
     * True when the module or menu item with this id is enabled, as isModuleEnabled.
     */
    public final boolean hasModule(int moduleId) {
        return isModuleEnabled(moduleId);
    }

    public final boolean isFeatureEnabled(int moduleId) {
        // Same result as hasModule and isModuleEnabled.
        return isModuleEnabled(moduleId);
    }

    public final void putString(String key, String value) {
        // Goes through saveString, so a null key is ignored.
        saveString(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        // Goes through saveBoolean, which does not check the key.
        saveBoolean(key, value);
    }

    public final void putLong(long value, String key) {
        // Value before key, as in saveLong; a null key is ignored.
        saveLong(value, key);
    }

    /**
     * A stored text of this configuration, "" when none is stored.
     */
    public final String getText(String key) {
        return readString(key);
    }

    public final String getUserSetting(String key) {
        // Reads prefs like readString: "" for an absent key.
        return readString(key);
    }

    /**
     * The curfew text of the wall (kind 1) or the chat while that curfew is on, else null.
     */
    public final String getMessage(Context context, int kind) {
        return getCurfewMessage(context, kind);
    }

    /**
     * Rebuilds the configuration from the saved "configData", as load does.
     */
    public final void reload() {
        load();
    }

    public final Call createCall(String url) {
        // Builds the GET call through createGet without sending it; fetchConfig enqueues it.
        return createGet(url);
    }

    public final ModuleItem getMenuItem(int id) {
        // Searches menu items first and then modules, as findMenuItem does.
        return findMenuItem(id);
    }

    public final String getString(String key) {
        // Reads prefs like readString, giving "" when the key is absent.
        return readString(key);
    }

    /**
     * The module to open first: the menu item at selectedMenuIndex, moved off locked items for a
     * user who is not logged in, as pickNextMenuItem.
     */
    public final ModuleItem startModule(boolean loggedIn) {
        return pickNextMenuItem(loggedIn);
    }

    /**
     * The module types (chat, wall, meetings, business cards, hotel matching...) that
     * isStaticPageType lists, which pickNextMenuItem avoids for a user without a public profile.
     */
    public static boolean requiresPublicProfile(ModuleItem menuItem) {
        return isStaticPageType(menuItem);
    }

    public final void putInt(String key, int value) {
        // Writes straight to prefs, with no null-key check.
        prefs.putInt(key, value);
    }

    /**
     * A stored yes/no setting of this configuration, false when none is stored.
     */
    public final boolean getFlag(String key) {
        return readBoolean(key);
    }

    public final void setFlag(String key, boolean value) {
        // Writes to the same store that getFlag reads; the key is not checked for null.
        saveBoolean(key, value);
    }

    /**
     * A stored number of this configuration, such as the "refreshConfig" time, 0 when none is stored.
     */
    public final long getLongValue(String key) {
        return readLong(key);
    }

    /**
     * Fetches the configuration from the server again, as fetchConfig.
     */
    public final Call refresh(ResultCallback callback) {
        return fetchConfig(callback);
    }

    public final ModuleItem findModule(int id) {
        // Same lookup as findMenuItem and getMenuItem.
        return findMenuItem(id);
    }

    /**
     * The event's own text for the public-profile request, "" when it has none.
     */
    public final String getPublicProfileMessage() {
        return askForPublicProfileText;
    }

    /** The agenda sign-up limit of the event config (agendaItemDateFrom), 0 when none. */
    public final int getSignUpLimit() {
        return agendaItemDateFrom;
    }

    /** The agenda sign-up deadline in epoch seconds (agendaItemDateTo), 0 when none. */
    public final int getSignUpDeadline() {
        return agendaItemDateTo;
    }
}
