package app.sorting;

import java.util.Comparator;

import entity.SpeakerCategory;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;
import meeting.Invitation;
import model.AgendaQuestionRef;
import model.Contact2;
import model.ModuleItem;
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker;

/**
 * The list orders of the app; kind picks one. 15 questions by time asked (oldest first), 16
 * questions by votes (most first), 17 speakers of an agenda item by position, 18, 19 and 26 people
 * by gamification points (highest first), 20 speaker categories by position, 21 menu modules by
 * position, 22 invitations by status, 27 questions by time asked (oldest first; the caller
 * reverses the list).
 */
public final class ComparatorHolder implements Comparator, Function2 {
    public final int kind;

    public ComparatorHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 15:
            case 27:
                return Integer.compare(((AgendaQuestionRef) a).createdAt, ((AgendaQuestionRef) b).createdAt);
            case 16:
                return Integer.compare(((AgendaQuestionRef) b).votes, ((AgendaQuestionRef) a).votes);
            case 17:
                return ComparisonsKt.compareValues(((AgendaItemSpeaker) a).position, ((AgendaItemSpeaker) b).position);
            case 20:
                return Integer.compare(((SpeakerCategory) a).position, ((SpeakerCategory) b).position);
            case 21:
                return Integer.compare(((ModuleItem) a).position, ((ModuleItem) b).position);
            case 22:
                return Integer.compare(((Invitation) a).status.ordinal(), ((Invitation) b).status.ordinal());
            default:
                // 18, 19, 26: highest points first
                return Integer.compare(((Contact2) b).points, ((Contact2) a).points);
        }
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return Integer.valueOf(compare(a, b));
    }
}
