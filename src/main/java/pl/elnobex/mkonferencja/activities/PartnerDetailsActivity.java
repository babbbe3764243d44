/*
 * Shows one partner, passed in the "partner" intent extra, in a ViewPager2 with a TabLayout.
 * onCreate binds the views by hand, reads the partner, and tints the tab strip with the configured
 * primary color. It then parses the partner's "materials" and "participants" JSON strings into the
 * materials list and the items list. hasMaterials and hasParticipants record, as 1 or 0, which of
 * these strings held content. When neither did, the tab strip is hidden. The pager adapter gets
 * this activity, and a TabLayoutMediator links the tabs to the pager pages at the end.
 */
package pl.elnobex.mkonferencja.activities;

import compat.IntentExtras;

import app.ui2.TransparentActivity;

import app.handlers.EmptyMarker;
import app.handlers.ScreenPagerAdapter;

import app.api.ApiUrls;

import app.actions.RefreshAction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.PartnerDetailsBinding;
import entity.PhotoEntity;
import entity.Partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

import org.json.JSONArray;
import org.json.JSONException;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.model.Material;

import config.ConfigValue;
import kotlin.jvm.internal.Intrinsics;


/**
 * Partner details activity.
 */
public final class PartnerDetailsActivity extends TransparentActivity {
    public static final EmptyMarker Companion = new EmptyMarker();

    public PartnerDetailsBinding binding;
    public Partner partner;
    /**
     * 1 when the partner's materials string was longer than five characters and was decoded,
     * otherwise 0. Set in onCreate.
     */
    public int hasMaterials;
    public int hasParticipants;
    /**
     * Decoded Material list. It stays null unless hasMaterials is 1.
     */
    public List materials;
    /**
     * PhotoEntity objects built from the participants JSON array, one per array element, in array
     * order.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The view binding is built by hand. Each required child is looked up by id, and a missing
        // one fails fast.
        View root = layoutInflater.inflate(2131558451, null, false);

        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, 2131362856);
        if (tabLayout == null) {
            // The message carries the resource name of the missing view, so a layout mismatch
            // shows which id is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362856)));
        }

        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(root, 2131363152);
        if (viewPager2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363152)));
        }

        RelativeLayout rootLayout = (RelativeLayout) root;
        PartnerDetailsBinding fileStore = new PartnerDetailsBinding(rootLayout, tabLayout, viewPager2);
        this.binding = fileStore;
        setContentView(rootLayout);

        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

        Partner partner;
        // On API 33 and above the typed extra helper is used. Below that, the serializable extra
        // is read and cast only after an instanceof check, so a wrong type yields null rather than
        // a ClassCastException.
        if (Build.VERSION.SDK_INT >= 33) {
            partner = (Partner) IntentExtras.getPartnerExtra(intent);
        } else {
            Serializable extra = intent.getSerializableExtra("partner");
            partner = extra instanceof Partner ? (Partner) extra : null;
        }
        this.partner = partner;
        // A missing partner leaves the title null and skips both parsing blocks below.
        setTitle(partner != null ? partner.name : null);

        PartnerDetailsBinding fileStore2 = this.binding;
        if (fileStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ViewPager2) fileStore2.viewPager).setOffscreenPageLimit(3);

        PartnerDetailsBinding fileStore3 = this.binding;
        if (fileStore3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ViewPager2) fileStore3.viewPager).setAdapter(new ScreenPagerAdapter(this, this));

        PartnerDetailsBinding fileStore4 = this.binding;
        if (fileStore4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TabLayout tabs = (TabLayout) fileStore4.tabLayout;
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        AppConfig settings2 = app.getConfig();
        int backgroundColor;
        // Uses the configured primary color when app config is loaded, otherwise a color resource
        // from the app.
        if (settings2 != null) {
            backgroundColor = settings2.colorPrimary;
        } else {
            MKApp fallbackApp = MKApp.instance;
            Intrinsics.checkNotNull(fallbackApp);
            backgroundColor = ContextCompat.getColor(fallbackApp, 2131100481);
        }
        tabs.setBackgroundColor(backgroundColor);

        boolean hasMaterialsFlag = false;
        Partner partner2 = this.partner;
        if (partner2 != null) {
            String materials = partner2.materials;
            // Strings of five characters or fewer count as empty. For example, "[]" (2 characters)
            // or "null" (4 characters) is skipped, so hasMaterials stays 0.
            if (materials != null && materials.length() > 5) {
                ApiUrls.Companion.getClass();
                Json json = ApiUrls.json;
                Partner partner3 = this.partner;
                Intrinsics.checkNotNull(partner3);
                String string = partner3.materials;
                Intrinsics.checkNotNullExpressionValue(string, "materials");
                KSerializer serializer = Material.Companion.serializer();
                json.getClass();
                // Decodes with a nullable list serializer through the shared Json instance.
                // Malformed JSON makes decodeFromString throw, which aborts onCreate.
                this.materials = (List) json.decodeFromString(BuiltinSerializersKt.getNullable(new ArrayListSerializer(serializer)), string);
                hasMaterialsFlag = true;
            }
        }
        this.hasMaterials = hasMaterialsFlag ? 1 : 0;

        boolean hasParticipantsFlag = false;
        Partner partner4 = this.partner;
        if (partner4 != null) {
            String participants = partner4.participants;
            if (participants != null && participants.length() > 5) {
                Partner partner5 = this.partner;
                Intrinsics.checkNotNull(partner5);
                String string2 = partner5.participants;
                JSONArray jSONArray;
                try {
                    jSONArray = new JSONArray(string2);
                } catch (JSONException e) {
                    // JSONException is checked. sneakyThrow rethrows it without a throws clause on
                    // onCreate, and the leading throw lets the compiler see that this branch never
                    // falls through.
                    throw sneakyThrow(e);
                }
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    MKApp.Companion.getClass();
                    MKApp mkApp = MKApp.instance;
                    Intrinsics.checkNotNull(mkApp);
                    mkApp.getSyncManager();
                    // optJSONObject returns null for an element that is not a JSON object. That
                    // null is passed to parsePhotoEntity as is, with a fresh ConfigValue each
                    // time.
                    PhotoEntity entity = ConferenceSyncManager.parsePhotoEntity(jSONArray.optJSONObject(i), new ConfigValue());
                    this.items.add(entity);
                }
                hasParticipantsFlag = true;
            }
        }
        this.hasParticipants = hasParticipantsFlag ? 1 : 0;

        // With neither tab source, the tab strip is set to GONE (8), so it takes no space.
        if (this.hasMaterials == 0 && !hasParticipantsFlag) {
            PartnerDetailsBinding fileStore5 = this.binding;
            if (fileStore5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TabLayout) fileStore5.tabLayout).setVisibility(8);
        }

        PartnerDetailsBinding fileStore6 = this.binding;
        if (fileStore6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TabLayout tabLayout2 = (TabLayout) fileStore6.tabLayout;
        ViewPager2 viewPager22 = (ViewPager2) fileStore6.viewPager;
        RefreshAction tabConfigurationStrategy = new RefreshAction(12, this);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout2, viewPager22, tabConfigurationStrategy);
        // TabLayoutMediator.attach needs the pager adapter already set, which is why the adapter
        // is assigned earlier. RefreshAction variant 12 supplies the tab configuration for each
        // position.
        tabLayoutMediator.attach();
    }

    /** Rethrows a checked exception unchanged, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged and no cast check happens.
        throw (T) thrown;
    }
}
