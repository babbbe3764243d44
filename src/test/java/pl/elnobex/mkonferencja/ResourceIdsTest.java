/*
 * Checks resource ids that are written as numbers against the resource table. Each pair in ids
 * holds a number and an index into types, and the loop asserts that the resource's type name
 * matches the type at that index. Two further assertions pin one number to its layout field and
 * another to its entry name.
 */
package pl.elnobex.mkonferencja;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The code names about 900 resources by number: each number must stay the resource of the type its use needs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numbersInTheCodeNameResourcesOfTheRightType() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // The second value of each pair is an index into types, so 2 expects a color and 8 expects
        // an anim.
        int[][] ids = {
            {2131558428, 0}, {2131951644, 1}, {2131099683, 2}, {2131230862, 3},
            {2131689472, 4}, {2131361856, 5}, {2131165808, 6}, {2131755009, 7}, {R.anim.open_enter, 8},
        };
        String[] types = {"layout", "string", "color", "drawable", "menu", "id", "dimen", "mipmap", "anim"};
        for (int[] id : ids) {
            assertEquals(types[id[1]], res.getResourceTypeName(id[0]));
        }
        assertEquals(R.layout.activity_detail, 2131558428);
        assertEquals("about_title", res.getResourceEntryName(2131951644));
    }
}
