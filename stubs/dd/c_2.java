// Stands in for com.facebook.drawee.backends.pipeline.Fresco, renamed dd.c_2 by the original build.
package dd;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public final class c_2 {
    private c_2() {}

    /** newDraweeControllerBuilder */
    public static PipelineDraweeControllerBuilder g() {
        return Fresco.newDraweeControllerBuilder();
    }
}
