/*
 * A no-argument Kotlin function whose result depends on classId. 0 yields the File for an exported
 * PDF inside the PhotoFragment's files directory; any other value yields a new UserService for the
 * fragment's activity. Each invoke builds a new object.
 */
package app.screens;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.callbacks.UserService;
import app.json.JsonUtils;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PdfFileFactory extends Lambda implements Function0 {
   public final int classId;
   public final PhotoFragment fragment;

   public PdfFileFactory(PhotoFragment fragment, int classId) {
      super(0);
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int classId = this.classId;
      Fragment fragment = this.fragment;
      switch (classId) {
         case 0: {
            // Target file for the exported PDF, named after a string resource.
            Context activity = fragment.getActivity();
            // filesDir is null when the fragment has no activity, so the File is then built from
            // the path alone.
            File filesDir = activity != null ? activity.getFilesDir() : null;
            String string = fragment.getString(2131952523);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String lowerCase = string.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // The resource string is lower-cased and its spaces become underscores, so "Photo
            // Book" gives photo_book; that name goes between /temp/ and .pdf.
            String path = JsonUtils.join("/temp/", StringsKt.replace(lowerCase, " ", "_", false), ".pdf");
            return new File(filesDir, path);
         }
         default: {
            // Any classId other than 0 lands here, including values that are never used.
            FragmentActivity activity = fragment.getActivity();
            return new UserService(activity);
         }
      }
   }
}
