/*
 * Shows a JSON array of entries in a RecyclerView, tinted with the configured accent color. The
 * items array must be set before onViewCreated runs, since the adapter is built from it then.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import app.adapters.JsonGroupAdapter;
import app.handlers.ActionHandler;
import app.ui2.BaseFragment;
import app.util.EditTextUtil;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class JsonListFragment extends BaseFragment<String> {
   public static final ScreenCompanion Companion = new ScreenCompanion();
   public int columnCount;
   public JSONArray items;
   public String title;
   public int pageNumber;
   public int totalCount;

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558570, container, false);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      JSONArray items = this.items;
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      AppConfig settings = app.getSettings();
      // The accent color comes from the loaded app settings; before settings exist a color
      // resource is used instead.
      int color;
      if (settings != null) {
         color = settings.colorAccent;
      } else {
         MKApp fallbackApp = MKApp.instance;
         Intrinsics.checkNotNull(fallbackApp);
         color = ContextCompat.getColor(fallbackApp, 2131099684);
      }

      // Row actions from the adapter are routed back to this fragment through the handler.
      ActionHandler handler = new ActionHandler(27, this);
      JsonGroupAdapter adapter = new JsonGroupAdapter(items, color, handler);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(2131362720);
      // The list view must exist in the layout; a missing view throws here rather than later.
      Intrinsics.checkNotNull(recyclerView);
      EditTextUtil.apply(recyclerView);
      recyclerView.setAdapter(adapter);
   }
}
