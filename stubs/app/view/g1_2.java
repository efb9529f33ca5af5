// Stands in for androidx.core.view.ViewCompat, relocated by the original build as app.view.g1_2
// (f0 = postInvalidateOnAnimation, K = getTranslationY, s0 = setAlpha, t0 = setBackground,
// x0 = setElevation; N0 sets the elevation from a pixel size).
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class g1_2 {

    private g1_2() {
    }

    public static void f0(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }

    public static float K(View view) {
        return view.getTranslationY();
    }

    public static void s0(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void t0(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }

    public static void x0(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static void N0(View view, int elevationPx) {
        ViewCompat.setElevation(view, elevationPx);
    }
}
