package media.encoder;

import android.content.Intent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.model.QuestionsItem;
import pl.elnobex.mkonferencja.model.SurveysItem;

/**
 * Fills the intent of the survey result chart with the question at position of the survey:
 * its text as "name" and the question itself under the class name of QuestionsItem, the key the
 * chart screen reads.
 */
public final class ChartIntentBuilder extends Lambda implements Function1 {
    public final int position;
    public final int kind;
    public final Object item;

    public ChartIntentBuilder(int position, int kind, Object item) {
        super(1);
        this.position = position;
        this.kind = kind;
        this.item = item;
    }

    public final void applyTo(Intent intent) {
        SurveysItem survey = (SurveysItem) this.item;
        List<QuestionsItem> questions = survey.questions;
        if (questions == null || this.position < 0 || this.position >= questions.size()) {
            return;
        }
        QuestionsItem question = questions.get(this.position);
        intent.putExtra("name", question.question);
        intent.putExtra(QuestionsItem.class.getName(), question);
    }

    @Override
    public final Object invoke(Object obj) {
        applyTo((Intent) obj);
        return Unit.INSTANCE;
    }
}
