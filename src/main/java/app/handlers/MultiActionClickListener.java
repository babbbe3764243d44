/*
 * One click listener class drives seven unrelated actions, selected by the variant given at
 * construction. The three stored references are cast to different types in each branch: 0
 * downloads a material; 1 checks or sets the lock-screen PIN; 2 toggles a workshop on the payment
 * screen; 3 and 4 pass an adapter item to a callback; 5 starts an image capture in the
 * registration form; any other value toggles a workshop in the registration form.
 */
package app.handlers;

import app.adapters.AgendaAdapter;
import app.adapters.DeletableViewHolder;
import app.adapters.StreamAdapter;
import app.adapters.StreamViewHolder;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import app.settings.ApiSettings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.EditTextUtil;

import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import app.model.AgendaItem;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.LockScreenActivity;
import pl.elnobex.mkonferencja.activities.PaymentActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.model.Material;

import app.screens.RegistrationFormFragment;

import ui.UiHelper;

import app.serial.AppUtils;

public final class MultiActionClickListener implements View.OnClickListener {
  public final int variant;
  public final Object extra;
  public final Object host;
  public final Object payload;

  /**
   * holder becomes host, callback becomes payload and extra stays extra; the passed objects must
   * match the types the variant's branch casts them to, or a ClassCastException follows.
   */
  public MultiActionClickListener(Object holder, Object callback, Object extra, int classId) {
    this.variant = classId;
    this.host = holder;
    this.payload = callback;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    Object obj = this.extra;
    Object obj2 = this.payload;
    Object obj3 = this.host;
    switch (this.variant) {
      case 0:
        AgendaDetailActivity agendaDetailActivity = (AgendaDetailActivity) obj3;
        Material material = (Material) obj2;
        MaterialButton materialButton = (MaterialButton) obj;
        Intrinsics.checkNotNull(material);
        AgendaDetailActivityCompanion companion = AgendaDetailActivity.Companion;
        // The material button serves as the view, and false is the third argument.
        agendaDetailActivity.downloadMaterial(material, materialButton, false);
        return;
      case 1:
        LockScreenActivity lockScreenActivity = (LockScreenActivity) obj3;
        BooleanRef booleanRef = (BooleanRef) obj2;
        EncryptedPrefs encryptedPrefs = (EncryptedPrefs) obj;
        int i = LockScreenActivity.initialValue;
        Intrinsics.checkNotNullParameter(lockScreenActivity, "this$0");
        Intrinsics.checkNotNullParameter(booleanRef, "$checkPin");
        Intrinsics.checkNotNullParameter(encryptedPrefs, "$sharedPreferences");
        UiHelper.hideKeyboard(lockScreenActivity);
        // In this branch the binding's apiUrl layout shows errors, the baseUrl field holds the
        // entered PIN, and the language field holds the confirmation.
        ApiSettings apiSettings = lockScreenActivity.binding;
        if (apiSettings == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextInputLayout) apiSettings.apiUrl).setError(null);
        // A true flag means a PIN is already stored and must be verified; false means a new PIN is
        // being set.
        if (booleanRef.element) {
          String string = encryptedPrefs.getString("pin", "");
          String string2 = encryptedPrefs.getString("salt", "");
          ApiSettings apiSettings2 = lockScreenActivity.binding;
          if (apiSettings2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // The stored value is the SHA-512 hex of the entered text followed by the stored salt;
          // on a mismatch an alert is shown and the screen stays open.
          if (!Intrinsics.areEqual(string, AppUtils.sha512Hex(EditTextUtil.getText((TextInputEditText) apiSettings2.baseUrl) + string2))) {
            String string3 = lockScreenActivity.getString(R.string.pin_incorrect);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            UiHelper.showAlert(lockScreenActivity, string3, null, null, 6);
            return;
          }
        } else {
          ApiSettings apiSettings3 = lockScreenActivity.binding;
          if (apiSettings3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // New PINs shorter than 4 characters, for example "123", are rejected with an inline
          // error.
          if (EditTextUtil.getText((TextInputEditText) apiSettings3.baseUrl).length() < 4) {
            ApiSettings apiSettings4 = lockScreenActivity.binding;
            if (apiSettings4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            ((TextInputLayout) apiSettings4.apiUrl).setError(lockScreenActivity.getString(R.string.error_pin_length));
            return;
          }
          ApiSettings apiSettings5 = lockScreenActivity.binding;
          if (apiSettings5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          String text = EditTextUtil.getText((TextInputEditText) apiSettings5.baseUrl);
          ApiSettings apiSettings6 = lockScreenActivity.binding;
          if (apiSettings6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // The confirmation must equal the first entry exactly, or a mismatch error is shown.
          if (!Intrinsics.areEqual(text, EditTextUtil.getText((TextInputEditText) apiSettings6.language))) {
            ApiSettings apiSettings7 = lockScreenActivity.binding;
            if (apiSettings7 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            ((TextInputLayout) apiSettings7.apiUrl).setError(lockScreenActivity.getString(R.string.error_pin_missmatch));
            return;
          }
          // A fresh random UUID is used as the salt each time a PIN is set, and it is saved before
          // the hash of PIN plus salt.
          String uuid = UUID.randomUUID().toString();
          Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
          encryptedPrefs.putString("salt", uuid);
          ApiSettings apiSettings8 = lockScreenActivity.binding;
          if (apiSettings8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          encryptedPrefs.putString("pin", AppUtils.sha512Hex(EditTextUtil.getText((TextInputEditText) apiSettings8.baseUrl).concat(uuid)));
        }
        // Reached after a successful check or a newly stored PIN: the activity is allowed to
        // finish, the app-wide lock flag is cleared, and the screen closes.
        lockScreenActivity.allowFinish = true;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        mKApp.lockScreenEnabled = false;
        lockScreenActivity.finish();
        return;
      case 2:
        CheckBox checkBox = (CheckBox) obj3;
        PaymentActivity paymentActivity = (PaymentActivity) obj2;
        AgendaItem agendaItem = (AgendaItem) obj;
        int i2 = PaymentActivity.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        Intrinsics.checkNotNullParameter(agendaItem, "$agendaItem");
        // The new selection state is the opposite of the checkbox state read here, and it is
        // written back to the checkbox below.
        boolean z = !checkBox.isChecked();
        if (z) {
          int i3 = paymentActivity.selectedWorkshops + 1;
          // At most 3 workshops: with 3 selected, a fourth makes 4 > 3, so a snackbar is shown,
          // the item stays unselected and the count is unchanged.
          if (i3 > 3) {
            String string4 = paymentActivity.getString(R.string.workshops_selection_error);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            UiHelper.showSnackbar(paymentActivity, paymentActivity.findViewById(android.R.id.content), string4);
            z = false;
          } else {
            paymentActivity.selectedWorkshops = i3;
          }
        } else {
          // Deselecting lowers the count by one.
          paymentActivity.selectedWorkshops--;
        }
        // Selected items are kept as true entries keyed by agenda item id; deselected ids are
        // removed rather than set to false.
        SparseBooleanArray sparseBooleanArray = paymentActivity.selectedItems;
        if (z) {
          sparseBooleanArray.put(agendaItem.id, true);
        } else {
          sparseBooleanArray.delete(agendaItem.id);
        }
        checkBox.setChecked(z);
        agendaItem.selected = z;
        // The total and the conflict marking are recomputed only after the count, map, checkbox
        // and item have all been updated.
        paymentActivity.updateTotal();
        paymentActivity.disableConflictingItems();
        return;
      case 3:
        DeletableViewHolder deletableViewHolder = (DeletableViewHolder) obj3;
        Function1 function1 = (Function1) obj2;
        AgendaAdapter agendaAdapter = (AgendaAdapter) obj;
        int i4 = DeletableViewHolder.VIEW_TYPE_SESSION;
        Intrinsics.checkNotNullParameter(deletableViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(function1, "$onDelete");
        Intrinsics.checkNotNullParameter(agendaAdapter, "this$1");
        // A position of -1 means the holder is not bound to an adapter item, so the click is
        // ignored instead of indexing the list.
        if (deletableViewHolder.getBindingAdapterPosition() != -1) {
          Object obj4 = agendaAdapter.items.get(deletableViewHolder.getBindingAdapterPosition());
          Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
          function1.invoke(obj4);
          return;
        }
        return;
      case 4:
        StreamViewHolder streamViewHolder = (StreamViewHolder) obj3;
        Function1 function12 = (Function1) obj2;
        StreamAdapter streamAdapter = (StreamAdapter) obj;
        int i5 = StreamViewHolder.viewType;
        Intrinsics.checkNotNullParameter(streamViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(function12, "$onClick");
        Intrinsics.checkNotNullParameter(streamAdapter, "this$1");
        if (streamViewHolder.getBindingAdapterPosition() != -1) {
          function12.invoke(streamAdapter.streams.get(streamViewHolder.getBindingAdapterPosition()));
          return;
        }
        return;
      case 5:
        RegistrationFormFragment registrationFormFragment = (RegistrationFormFragment) obj3;
        JSONObject jSONObject = (JSONObject) obj2;
        View view2 = (View) obj;
        // The focused field in the scroll view loses focus before the capture starts.
        View findFocus = registrationFormFragment.scrollView.findFocus();
        if (findFocus != null) {
          findFocus.clearFocus();
        }
        // The JSON field and its view are kept on the fragment so the capture result can be
        // attached to them.
        registrationFormFragment.currentObject = jSONObject;
        registrationFormFragment.emptyView = view2;
        registrationFormFragment.imageCapture.capture();
        return;
      default:
        RegistrationFormFragment registrationFormFragment2 = (RegistrationFormFragment) obj3;
        CheckBox checkBox2 = (CheckBox) obj2;
        AgendaItem agendaItem2 = (AgendaItem) obj;
        int i6 = RegistrationFormFragment.DEFAULT_STEP;
        registrationFormFragment2.getClass();
        // Same rule as the payment branch, at most 3 selected, but it uses the fragment's
        // selectedCount, shows its snackbar through AppUtils and ends by refreshing agenda
        // availability.
        boolean z2 = !checkBox2.isChecked();
        if (z2) {
          int i7 = registrationFormFragment2.selectedCount + 1;
          if (i7 > 3) {
            AppUtils.showSnackbar(registrationFormFragment2.rootView, registrationFormFragment2.getString(R.string.workshops_selection_error), 0);
            z2 = false;
          } else {
            registrationFormFragment2.selectedCount = i7;
          }
        } else {
          registrationFormFragment2.selectedCount--;
        }
        SparseBooleanArray sparseBooleanArray2 = registrationFormFragment2.selectedItems;
        if (z2) {
          sparseBooleanArray2.put(agendaItem2.id, true);
        } else {
          sparseBooleanArray2.delete(agendaItem2.id);
        }
        checkBox2.setChecked(z2);
        agendaItem2.selected = z2;
        registrationFormFragment2.updateAgendaAvailability();
        return;
    }
  }
}
