// Stands in for com.nostra13.universalimageloader.core.DisplayImageOptions (Universal Image Loader),
// renamed r80.c_2 by the original build; b_2 = its Builder: u = cacheInMemory, v = cacheOnDisk,
// B = showImageOnLoading, z = showImageForEmptyUri, A = showImageOnFail, y = imageScaleType,
// x = displayer, t = build.
package r80;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import s80.d_2;

public final class c_2 {

    final DisplayImageOptions options;

    private c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class b_2 {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public b_2 u(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public b_2 v(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public b_2 B(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public b_2 z(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public b_2 A(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public b_2 y(d_2 scaleType) {
            builder.imageScaleType(scaleType.type);
            return this;
        }

        public b_2 x(BitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        public c_2 t() {
            return new c_2(builder.build());
        }
    }
}
