package app.screens;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * The screens' launch lambdas under the name the schedule and meetings screens use: kind 1 opens
 * the weather day of the tapped forecast (ScheduleFragment), kind 5 fills the time-slot screen's
 * intent (MeetingsFragment). The work is LaunchActivityLambda's for the same kind.
 */
public final class ScheduleItemFactoryLambda extends Lambda implements Function1 {
    public final LaunchActivityLambda lambda;

    public ScheduleItemFactoryLambda(int kind, Object owner) {
        super(1);
        this.lambda = new LaunchActivityLambda(kind, owner);
    }

    @Override
    public final Object invoke(Object obj) {
        return this.lambda.invoke(obj);
    }
}
