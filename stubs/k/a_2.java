// Stands in for androidx.appcompat.content.res.AppCompatResources (obfuscated as k.a_2:
// b = getDrawable).
package k;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {

    private a_2() {
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
