// Stands in for com.airbnb.lottie.model.Font (Lottie), renamed x6.c_2 by the original build:
// a = getFamily, b = getName, c = getStyle, d = getTypeface.
package x6;

import android.graphics.Typeface;

import com.airbnb.lottie.model.Font;

public class c_2 extends Font {

    public c_2(String family, String name, String style, float ascent) {
        super(family, name, style, ascent);
    }

    public String a() {
        return getFamily();
    }

    public String b() {
        return getName();
    }

    public String c() {
        return getStyle();
    }

    public Typeface d() {
        return getTypeface();
    }
}
