package pelriren.masterpass.attributes;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field whose value the SDK reads, checks and encrypts itself (card number, CVV, one-time
 * password). validate() applies the rule of the field's type: a card number must have 12 to 19
 * digits and pass the Luhn check; a field with no type must not be blank.
 */
public class MasterPassEditText extends AppCompatEditText {

    private AttributeType type;

    public MasterPassEditText(Context context) {
        super(context);
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasterPassEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(AttributeType type) {
        this.type = type;
    }

    /**
     * The value as sent: a card number without its spaces or dashes, any other value trimmed.
     */
    public String getRawText() {
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        if (type == AttributeType.CARDNUMBER) {
            return text.replaceAll("[\\s-]", "");
        }
        return text.trim();
    }

    public boolean isEmpty() {
        return getRawText().isEmpty();
    }

    public boolean validate() {
        String raw = getRawText();
        if (type == AttributeType.CARDNUMBER) {
            return raw.matches("[0-9]{12,19}") && passesLuhn(raw);
        }
        return !raw.isEmpty();
    }

    /**
     * True when the other field holds the same value, e.g. a password and its confirmation.
     */
    public boolean check(MasterPassEditText other) {
        return other != null && getRawText().equals(other.getRawText());
    }

    public void clear() {
        setText("");
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
