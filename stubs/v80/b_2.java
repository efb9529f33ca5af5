// Stands in for com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer (Universal
// Image Loader), renamed v80.b_2 by the original build.
package v80;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {

    public b_2(int durationMillis) {
        super(durationMillis);
    }
}
