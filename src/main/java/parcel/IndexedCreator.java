package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.state.ConferenceSavedState;
import layout.state.SavedState;
import pl.elnobex.mkonferencja.model.QuestionsItem;
import pl.elnobex.mkonferencja.model.SurveysItem;
import pl.elnobex.mkonferencja.model.SurveysResultsResponse;

/**
 * The Parcelable creator of several classes; kind says which: 12 ConferenceSavedState,
 * 14 SavedState, 27 QuestionsItem, 28 SurveysItem, 29 SurveysResultsResponse. Each class is read
 * back in the order its writeToParcel writes it.
 */
public final class IndexedCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.kind) {
            case 12:
                return new ConferenceSavedState(parcel, loader);
            case 14:
                return new SavedState(parcel);
            case 27:
                return readQuestion(parcel);
            case 28:
                return readSurvey(parcel);
            default: {
                ArrayList<SurveysItem> surveys = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    surveys = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        surveys.add(readSurvey(parcel));
                    }
                }
                return new SurveysResultsResponse(surveys);
            }
        }
    }

    private static QuestionsItem readQuestion(Parcel parcel) {
        String question = parcel.readString();
        String guid = parcel.readString();
        int id = parcel.readInt();
        return new QuestionsItem(question, id, guid);
    }

    private static SurveysItem readSurvey(Parcel parcel) {
        int agendaItemId = parcel.readInt();
        String agendaTitle = parcel.readString();
        String name = parcel.readString();
        ArrayList<QuestionsItem> questions = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            questions = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                questions.add(readQuestion(parcel));
            }
        }
        int id = parcel.readInt();
        int position = parcel.readInt();
        return new SurveysItem(agendaItemId, agendaTitle, name, questions, id, position);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 12:
                return new ConferenceSavedState[size];
            case 14:
                return new SavedState[size];
            case 27:
                return new QuestionsItem[size];
            case 28:
                return new SurveysItem[size];
            default:
                return new SurveysResultsResponse[size];
        }
    }
}
