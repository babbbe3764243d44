package pl.elnobex.mkonferencja.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.appbar.MaterialToolbar;

import app.screens.GalleryListFragment;
import app.ui2.BaseActivity;
import pl.elnobex.mkonferencja.R;

/**
 * One album of the gallery: the album's photos and videos in the gallery list (grid or list), with
 * the album's title in the toolbar. Opened from the album headers of the gallery with the extras
 * "albumId" and "title".
 */
public final class GalleryAlbumActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar_host);
        MaterialToolbar toolbar = findViewById(R.id.hostToolbar);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> finish());
        if (bundle == null) {
            // The gallery list shows one album when its lastPosition holds the album's id.
            GalleryListFragment fragment = new GalleryListFragment();
            fragment.lastPosition = getIntent().getIntExtra("albumId", -2);
            fragment.titleText = title;
            getSupportFragmentManager().beginTransaction().add(R.id.hostContainer, fragment, "GalleryAlbum").commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }
}
