/*
 * Compares two JSONObject entries by their gamificationPoints value, as a two-argument Kotlin
 * function shared through one instance.
 */
package app.screens;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GamificationPointsComparator extends Lambda implements Function2 {
   public static final GamificationPointsComparator INSTANCE = new GamificationPointsComparator(2);

   public GamificationPointsComparator(int arity) {
      super(arity);
   }

   // Orders by gamification points, highest first.
   @Override
   public final Object invoke(Object first, Object second) {
      JSONObject a = (JSONObject) first;
      JSONObject b = (JSONObject) second;
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      double points = a.optDouble("gamificationPoints");
      // The arguments are swapped: for a=10 and b=20, Double.compare(20, 10) returns 1, so a sorts
      // after b. optDouble gives NaN for a missing key, and Double.compare ranks NaN above every
      // number, so entries without points come first.
      return Double.compare(b.optDouble("gamificationPoints"), points);
   }

   /**
    * The shared instance, under the name the sorts read.
    */
   public static final GamificationPointsComparator BY_POINTS = INSTANCE;
}
