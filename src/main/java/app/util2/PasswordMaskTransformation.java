package app.util2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Replaces the standard password masking with a view that hides only a fixed range of characters
 * and shows the rest as typed.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A new wrapper is built each time, so it always reflects the current contents of source.
        return new PasswordMaskTransformation.MaskedCharSequence(source);
    }

    public class MaskedCharSequence implements CharSequence {
        public CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        // Masks the characters at positions 2 to 6
        public char charAt(int index) {
            // For "123456789" this shows "12*****89"; indexes outside 2 to 6 return the real
            // character.
            if ((index == 2) | (index == 3) | (index == 4) | (index == 5) | (index == 6) ) {
                return '*';
            }
            return source.charAt(index);
        }

        public int length() {
            // Delegates to source so the masked text lines up character for character with the
            // real text.
            return source.length();
        }

        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}
