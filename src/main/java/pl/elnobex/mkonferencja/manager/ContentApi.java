/*
 * Builds and sends content requests, each to a URL made from the credentials' base URL or API base
 * URL, and most of them also use userId. fetchArticles and fetchUserGroups share
 * ContentRequestCallback. uploadArticle and sendNotification enqueue callbacks that keep their
 * arguments, so the request can be rebuilt; SendNotificationTask calls sendNotification again with
 * them. uploadPhoto returns its Call unsent. Every request is created through get, postForm or
 * postJson from ApiManager.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.admin.ui.LanguageItem;
import app.network.callbacks.ResultCallback;

import pl.elnobex.mkonferencja.MKApp;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * API manager for content-specific operations.
 */
public final class ContentApi extends ApiManager {

    public ContentApi(Context context) {
        super(context);
    }

    public void fetchArticles(ResultCallback callback) {
        // Only this URL ends with getAuthQuery(); the others carry userId in the path instead.
        String url = MKApp.instance.getCredentials().getBaseUrl()
                + "/0/2147483647/articles-integrated.json" + getAuthQuery();

        Call request = get(url);
        // The third argument is 0 here and 1 in fetchUserGroups, so the two fetches share one
        // callback class that tells them apart by this value.
        request.enqueue(new ContentRequestCallback(this, callback, 0));
    }

    public void fetchUserGroups(ResultCallback callback) {
        String url = MKApp.instance.getCredentials().getApiBaseUrl()
                + "/api/1/secured/user/" + (String) MKApp.instance.getCredentials().userId
                + "/user-groups-for-backend.json";

        Call request = get(url);
        request.enqueue(new ContentRequestCallback(this, callback, 1));
    }

    public void uploadArticle(boolean pushFlag, File photo, String title, String message,
                              int category, int push, int date, ResultCallback callback) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("device_type", "android");
        requestBody.addFormDataPart("app_version", "2024.2.1");
        // category + "" and String.valueOf give the same decimal text; category 3 is sent as "3".
        requestBody.addFormDataPart("category", category + "");
        requestBody.addFormDataPart("title", title);
        requestBody.addFormDataPart("message", message);
        requestBody.addFormDataPart("push", String.valueOf(push));
        requestBody.addFormDataPart("date", String.valueOf(date));

        // The photo part is added only when pushFlag is true, so photo is not read when pushFlag
        // is false.
        if (pushFlag) {
            // The part is labelled image/jpeg and named after the file, whatever the file's real
            // content.
            requestBody.addFormDataPart("photo", photo.getName(), RequestBody.create(photo, MediaType.get("image/jpeg")));
        }

        String url = MKApp.instance.getCredentials().getApiBaseUrl()
                + "/api/1/admin/secured/" + (String) MKApp.instance.getCredentials().userId
                + "/article.json";

        Call request = postForm(url, requestBody);
        request.enqueue(new ArticleUploadCallback(this, callback, pushFlag, photo,
                title, message, category, push, date));
    }

    /**
     * Unlike the other calls, this returns the request without calling enqueue on it, so the caller runs
     * it and handles the response.
     */
    public Call uploadPhoto(int level, File photo, String title, String videoLink, int albumId) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("device_type", "android");
        requestBody.addFormDataPart("app_version", "2024.2.1");
        requestBody.addFormDataPart("title", title);
        requestBody.addFormDataPart("videoLink", videoLink);

        // Only values of 0 and up are sent: albumId 0 goes as "0", while -1 leaves the field out.
        if (albumId > -1) {
            requestBody.addFormDataPart("albumId", String.valueOf(albumId));
        }

        // A missing file is skipped rather than failing, so the form can go without any photo
        // part.
        if (photo.exists()) {
            requestBody.addFormDataPart("photo", photo.getName(), RequestBody.create(photo, MediaType.get("image/jpeg")));
        }

        String url;
        // Level 0 posts to the admin path; any other level, positive or negative, posts to the
        // user path.
        if (level == 0) {
            url = MKApp.instance.getCredentials().getApiBaseUrl()
                    + "/api/1/admin/secured/" + (String) MKApp.instance.getCredentials().userId + "/photo.json";
        } else {
            url = MKApp.instance.getCredentials().getApiBaseUrl()
                    + "/api/1/secured/user/" + (String) MKApp.instance.getCredentials().userId + "/photo.json";
        }

        return postForm(url, requestBody);
    }

    public void sendNotification(HashMap items, String language, boolean pushFlag, int date,
                                 JSONArray groups, JSONArray tags, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // items maps language codes to LanguageItem; the entry for language fills the
            // top-level title and message. With no such entry item is null and item.title throws
            // NullPointerException, which the JSONException handler does not catch.
            LanguageItem item = (LanguageItem) items.get(language);
            body.put("title", item.title);
            body.put("message", item.message);

            // date is sent only when positive; 0 or a negative value leaves it out.
            if (date > 0) {
                body.put("date", date);
            }

            body.put("push", pushFlag ? 1 : 0);

            // A null or empty array is omitted, and the same holds for tags.
            if (groups != null && groups.length() > 0) {
                body.put("groups", groups);
            }

            if (tags != null && tags.length() > 0) {
                body.put("tags", tags);
            }

            JSONArray locales = new JSONArray();
            for (Object entryRaw : items.entrySet()) {
                Map.Entry entry = (Map.Entry) entryRaw;
                String entryLang = (String) entry.getKey();
                // Every language other than the main one becomes a locale entry only if its title
                // or message is non-empty; an entry with title "" and message null is skipped.
                if (entryLang.compareTo(language) != 0) {
                    LanguageItem langItem = (LanguageItem) entry.getValue();
                    if (langItem.title != null && langItem.title.length() > 0
                            || langItem.message != null && langItem.message.length() > 0) {
                        JSONObject localeJson = new JSONObject();
                        localeJson.put("lang", entryLang);
                        localeJson.put("title", langItem.title);
                        localeJson.put("message", langItem.message);
                        locales.put(localeJson);
                    }
                }
            }

            if (locales.length() > 0) {
                body.put("locales", locales);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = MKApp.instance.getCredentials().getApiBaseUrl()
                + "/api/1/admin/secured/"
                + (String) MKApp.instance.getCredentials().userId
                + "/notification.json";

        Call request = postJson(url, body);
        // language is passed in the parameter that NotificationSendCallback names title.
        request.enqueue(new NotificationSendCallback(this, callback, items, language,
                pushFlag, date, groups, tags));
    }

    /**
     * Reports an accepted upload or notification: the callback gets onData(null) on the main
     * thread, as postCancel delivers it.
     */
    public final void handleError(ResultCallback callback) {
        postCancel(callback);
    }
}
