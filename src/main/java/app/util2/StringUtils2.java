package app.util2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * String checks and the password field's show/hide switch used by the payment flow's forms.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True for a null or empty text. */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** The same check as isEmpty, under the name the launcher's argument checks use. */
    public static boolean isNullOrEmpty(CharSequence value) {
        return isEmpty(value);
    }

    /** The value, or defaultValue when the value is null (an empty value is kept). */
    public static String orDefault(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Shows the password when it is hidden and hides it when it is shown; the eye button is
     * selected while the password is shown, and the cursor stays at the end of the text.
     */
    public static void togglePasswordVisibility(View eyeButton, EditText passwordField) {
        boolean hidden = passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
        passwordField.setTransformationMethod(hidden ? null : new PasswordTransformationMethod());
        eyeButton.setSelected(hidden);
        passwordField.setSelection(passwordField.getText().length());
    }
}
