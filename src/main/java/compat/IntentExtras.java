/*
 * The static getters read fixed keys through two private helpers that branch on the SDK level, and
 * several of them only delegate to another getter under a second name. An instance works the other
 * way round: it carries an id and a kind and writes that id into an intent that is about to start
 * a screen.
 */
package compat;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Conference;
import app.model.ConferenceGroup;
import app.model.Contact;

import entity.Partner;
import entity.Speaker;

import model.Contact2;
import model.Meeting;
import model.RequestState;

import pl.elnobex.mkonferencja.manager.product.ProductRecord;
import pl.elnobex.mkonferencja.model.QuestionsItem;
import pl.elnobex.mkonferencja.model.SurveysItem;

/**
 * Typed readers of the screens' intent extras, each with the extra's key: the type-checked getters
 * of API 33, and a checked cast before it. A value of another type reads as null.
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    /**
     * From API 33 the typed getter returns null for a value of another type. Before that, the
     * untyped value is tested with isInstance, so a mismatch gives null instead of a
     * ClassCastException. A missing key gives null at every level.
     */
    private static <T extends Serializable> T serializable(Intent intent, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getSerializableExtra(key, type);
        }
        Serializable value = intent.getSerializableExtra(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * Same rule as the serializable helper, for Parcelable extras.
     */
    private static <T extends Parcelable> T parcelable(Intent intent, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getParcelableExtra(key, type);
        }
        Parcelable value = intent.getParcelableExtra(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static Contact2 getParticipant(Intent intent) {
        return serializable(intent, "participant", Contact2.class);
    }

    /**
     * Same key and result as getParticipant.
     */
    public static Contact2 getParticipantExtra(Intent intent) {
        return getParticipant(intent);
    }

    public static Meeting getMeeting(Intent intent) {
        return serializable(intent, "meeting", Meeting.class);
    }

    public static Meeting getMeetingExtra(Intent intent) {
        return getMeeting(intent);
    }

    /** The wall message ("wallMessage"). */
    public static RequestState getSerializable(Intent intent) {
        return serializable(intent, "wallMessage", RequestState.class);
    }

    /** The conference ("conference"). */
    public static Conference getSerializableExtra(Intent intent) {
        return getConferenceExtra(intent);
    }

    public static Conference getConferenceExtra(Intent intent) {
        return serializable(intent, "conference", Conference.class);
    }

    public static ConferenceGroup getGroupExtra(Intent intent) {
        return serializable(intent, "group", ConferenceGroup.class);
    }

    /**
     * Only the list itself is type-checked; its elements are not, so callers must cast them.
     */
    public static ArrayList getAddressesExtra(Intent intent) {
        return serializable(intent, "addresses", ArrayList.class);
    }

    public static ProductRecord getProductExtra(Intent intent) {
        return serializable(intent, "product", ProductRecord.class);
    }

    public static Contact getObjectExtra(Intent intent) {
        return serializable(intent, "object", Contact.class);
    }

    public static Partner getPartnerExtra(Intent intent) {
        return serializable(intent, "partner", Partner.class);
    }

    public static Speaker getSerializableSpeaker(Intent intent) {
        return serializable(intent, "tag_speaker", Speaker.class);
    }

    /**
     * The caller supplies the key, unlike the fixed-key getters.
     */
    public static QuestionsItem getQuestionsItemExtra(Intent intent, String key) {
        return parcelable(intent, key, QuestionsItem.class);
    }

    public static SurveysItem getSurveysItemExtra(Intent intent, String key) {
        return parcelable(intent, key, SurveysItem.class);
    }

    /**
     * An id extra for a screen to start: kind 2 is the survey to show ("surveyId").
     */
    public int id;
    public int kind;

    public IntentExtras(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    /**
     * Only kind 2 writes an extra; for example id 7 with kind 2 puts "surveyId" = 7, and any other
     * kind leaves the intent unchanged.
     */
    public final void fillIntent(Intent intent) {
        if (kind == 2) {
            intent.putExtra("surveyId", id);
        }
    }
}
