package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renbefen.pegasus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FieldValidatorTest {

    @Test
    public void anIdentityNumberNeedsItsTwoCheckDigits() {
        assertTrue(FieldValidator.isCitizenId("10000000146"));
        assertFalse(FieldValidator.isCitizenId("10000000147"));
        assertFalse(FieldValidator.isCitizenId("10000000156"));
        assertFalse(FieldValidator.isCitizenId("01000000146"));
        assertFalse(FieldValidator.isCitizenId("1000000014"));
        assertFalse(FieldValidator.isCitizenId(null));
    }

    @Test
    public void aPhoneIsTenDigitsOnceItsSpacesAndBracketsAreLeftOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(activity);
        EditText phone = new EditText(activity);

        phone.setText("(532) 123 45 67");
        assertTrue(FieldValidator.validatePhone(activity, phone, layout));
        assertNull(layout.getError());

        phone.setText("532 123 45");
        assertFalse(FieldValidator.validatePhone(activity, phone, layout));
        assertEquals(activity.getString(R.string.bxflow_validator_message_phone_non_valid), layout.getError().toString());
    }
}
