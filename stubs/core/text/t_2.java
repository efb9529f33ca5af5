// Stands in for androidx.core.text.TextUtilsCompat, relocated by the original build as
// core.text.t_2 (a = getLayoutDirectionFromLocale).
package core.text;

import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

public final class t_2 {

    private t_2() {
    }

    public static int a(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
    }
}
