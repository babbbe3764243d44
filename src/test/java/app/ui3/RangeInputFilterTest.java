/*
 * Checks through Robolectric that RangeInputFilter, set as an EditText's only filter, keeps
 * appended input that forms a number within its range and drops the rest.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.elnobex.mkonferencja.R;

// MKApp is not in the build yet, so the plain Application hosts this test.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeInputFilterTest {

    private EditText field(String max) {
        Application app = ApplicationProvider.getApplicationContext();
        // Fails early if the app's string resources are not loaded for the test.
        assertEquals("Conference", app.getString(R.string.app_name));
        EditText text = new EditText(app);
        text.setFilters(new InputFilter[] {new RangeInputFilter(max)});
        return text;
    }

    @Test
    public void keepsTypedNumbersWithinOneAndTheMaximum() {
        EditText text = field("12");
        text.append("1");
        text.append("2");
        assertEquals("12", text.getText().toString());
        text.setText("");
        text.append("5");
        // Typing 5 then 3 would make 53, above the maximum 12, so the 3 is dropped; the letter x
        // is dropped too, leaving 5.
        text.append("3");
        text.append("x");
        assertEquals("5", text.getText().toString());
    }

    @Test
    public void acceptsTheRangeWhenTheMaximumLiesBelowOne() {
        EditText text = field("0");
        text.append("0");
        assertEquals("0", text.getText().toString());
        text.setText("");
        // With maximum 0, the digit 2 is refused while 0 was kept.
        text.append("2");
        assertEquals("", text.getText().toString());
    }
}
