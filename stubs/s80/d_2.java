// Stands in for com.nostra13.universalimageloader.core.assist.ImageScaleType (Universal Image
// Loader), renamed s80.d_2 by the original build.
package s80;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum d_2 {
    EXACTLY(ImageScaleType.EXACTLY);

    public final ImageScaleType type;

    d_2(ImageScaleType type) {
        this.type = type;
    }
}
