// Stands in for androidx.core.graphics.BlendModeColorFilterCompat (obfuscated as b3.a_2:
// a = createBlendModeColorFilterCompat).
package b3;

import android.graphics.ColorFilter;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

public final class a_2 {

    private a_2() {
    }

    public static ColorFilter a(int color, BlendModeCompat blendModeCompat) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, blendModeCompat);
    }
}
