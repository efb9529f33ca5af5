// Stands in for com.devs.vectorchildfinder.VectorChildFinder (not served by any registry), renamed
// vb.d_2 by the original build (a = findPathByName): it puts the vector drawable into the image
// view and hands out its named paths.
package vb;

import android.content.Context;
import android.widget.ImageView;

public class d_2 {

    private final f_2 drawable;

    public d_2(Context context, int resId, ImageView imageView) {
        drawable = f_2.c(context.getResources(), resId, context.getTheme());
        if (drawable != null) {
            drawable.i(false);
            imageView.setImageDrawable(drawable);
        }
    }

    public f_2.b_2 a(String pathName) {
        return drawable == null ? null : (f_2.b_2) drawable.e(pathName);
    }
}
