/*
 * A no-argument callback that hands text back to the owning AvatarPickerFragment's register
 * listener through returnResult. invoke calls deliverResult for every mode and returns Unit.
 */
package app.screens;

import pl.elnobex.mkonferencja.activities.RegisterActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterPromptAction extends Lambda implements Function0 {
   /**
    * Only 1 makes deliverResult pass true; 0 and any other value pass false.
    */
   public final int mode;
   public final AvatarPickerFragment owner;
   public final String text;

   public RegisterPromptAction(AvatarPickerFragment owner, String text, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
      this.text = text;
   }

   public final void deliverResult() {
      int mode = this.mode;
      String text = this.text;
      AvatarPickerFragment owner = this.owner;
      switch (mode) {
         case 0: {
            // Nothing happens when no listener is set; a listener that is set must be a
            // RegisterActivity, or the cast throws ClassCastException.
            RegisterListener listener = owner.registerListener;
            if (listener != null) {
               ((RegisterActivity)listener).returnResult(text, false);
            }
            return;
         }
         case 1: {
            RegisterListener listener = owner.registerListener;
            if (listener != null) {
               ((RegisterActivity)listener).returnResult(text, true);
            }
            return;
         }
         default: {
            RegisterListener listener = owner.registerListener;
            if (listener != null) {
               ((RegisterActivity)listener).returnResult(text, false);
            }
            return;
         }
      }
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch (this.mode) {
         case 0:
            this.deliverResult();
            return unit;
         case 1:
            this.deliverResult();
            return unit;
         default:
            this.deliverResult();
            return unit;
      }
   }
}
