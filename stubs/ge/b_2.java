// Stands in for com.facebook.imagepipeline.request.ImageRequestBuilder's factory, renamed ge.b_2 by the
// original build.
package ge;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class b_2 {
    private b_2() {}

    /** newBuilderWithSource */
    public static ImageRequestBuilder u(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri);
    }
}
