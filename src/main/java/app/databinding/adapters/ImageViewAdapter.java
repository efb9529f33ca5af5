/*
 * Static data-binding adapter that passes the drawable straight to the ImageView, with no checks.
 */
package app.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAdapter {
  public static void setImageDrawable(final ImageView imageView, final Drawable newValue) {
    imageView.setImageDrawable(newValue);
  }
}
