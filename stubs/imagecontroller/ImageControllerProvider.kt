// Stands in for Fresco's controller factory (com.facebook.drawee.backends.pipeline.Fresco
// .newDraweeControllerBuilder), which the original build renamed to
// imagecontroller.ImageControllerProvider.get().
package imagecontroller

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder

object ImageControllerProvider {
    fun get(): PipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
}
