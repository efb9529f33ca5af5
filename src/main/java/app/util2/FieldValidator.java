package app.util2;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renbefen.pegasus.R;

/**
 * The payment flow's form checks. Each validate method shows its message on the field's layout and
 * answers whether the field is valid.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    /**
     * A Turkish identity number: 11 digits, the first not 0; the 10th digit is seven times the sum of
     * the odd-placed digits less the sum of the even-placed ones (of the first nine), mod 10, and the
     * 11th the sum of the first ten, mod 10.
     */
    public static boolean isCitizenId(String value) {
        if (value == null || !value.matches("[1-9][0-9]{10}")) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = value.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return d[9] == tenth && d[10] == sum % 10;
    }

    public static boolean validateField(Context context, EditText field, TextInputLayout layout) {
        return check(!isBlank(field), context, layout, R.string.bxflow_validator_message_empty_field);
    }

    public static boolean validateUsername(Context context, EditText field, TextInputLayout layout) {
        return check(!isBlank(field), context, layout, R.string.bxflow_validator_message_username_empty);
    }

    public static boolean validatePassword(Context context, EditText field, TextInputLayout layout) {
        return check(!isBlank(field), context, layout, R.string.bxflow_validator_message_password_empty);
    }

    /** The code must be typed; with a length above 0, it must have exactly that many characters. */
    public static boolean validateCode(Context context, EditText field, TextInputLayout layout, int length) {
        return check(!isBlank(field) && (length <= 0 || field.length() == length), context, layout, R.string.bxflow_validator_message_non_valid_otp);
    }

    public static boolean validateTckn(Context context, EditText field, TextInputLayout layout) {
        return check(isCitizenId(field.getText().toString()), context, layout, R.string.bxflow_validator_message_turkish_identity_no_non_valid);
    }

    public static boolean validateCustomerNo(Context context, EditText field, TextInputLayout layout) {
        return check(field.getText().toString().matches("[0-9]+"), context, layout, R.string.bxflow_validator_message_customer_no_non_valid);
    }

    /** A mobile number of ten digits, its spaces and brackets left out. */
    public static boolean validatePhone(Context context, EditText field, TextInputLayout layout) {
        String digits = field.getText().toString().replaceAll("[ ()]", "");
        return check(digits.matches("[0-9]{10}"), context, layout, R.string.bxflow_validator_message_phone_non_valid);
    }

    private static boolean isBlank(EditText field) {
        return field.getText() == null || field.getText().toString().trim().isEmpty();
    }

    private static boolean check(boolean valid, Context context, TextInputLayout layout, int message) {
        if (!valid) {
            layout.setErrorEnabled(true);
            layout.setError(context.getString(message));
        }
        return valid;
    }
}
