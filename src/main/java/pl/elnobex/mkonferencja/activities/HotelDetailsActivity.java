package pl.elnobex.mkonferencja.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.appbar.MaterialToolbar;

import app.models.Hotel;
import app.screens.ExhibitorDetailsFragment;
import app.ui2.BaseActivity;
import pl.elnobex.mkonferencja.R;

/**
 * Details of one hotel (extra "tag_hotel"): name, address with the map and navigation, and the
 * hotel's web site, e-mail and phone, shown by the hotel details page.
 */
public final class HotelDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar_host);
        MaterialToolbar toolbar = findViewById(R.id.hostToolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> finish());
        Hotel hotel = (Hotel) getIntent().getSerializableExtra("tag_hotel");
        if (hotel != null && !TextUtils.isEmpty(hotel.name)) {
            setTitle(hotel.name);
        }
        if (bundle == null) {
            ExhibitorDetailsFragment fragment = new ExhibitorDetailsFragment();
            fragment.exhibitor = hotel;
            getSupportFragmentManager().beginTransaction().add(R.id.hostContainer, fragment, "HotelFragment1").commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }
}
