// Stands in for com.nostra13.universalimageloader.core.ImageLoader (Universal Image Loader), renamed
// r80.d_2 by the original build: h = getInstance, c/d = displayImage. The library needs a
// configuration before its first display; nothing in the app gives one, so the first display sets
// up the library's default configuration from the image view's context.
package r80;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 h() {
        return INSTANCE;
    }

    private static ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        return loader;
    }

    public void c(String uri, ImageView imageView, DisplayImageOptions options) {
        loader(imageView).displayImage(uri, imageView, options);
    }

    public void d(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        loader(imageView).displayImage(uri, imageView, options, listener);
    }
}
