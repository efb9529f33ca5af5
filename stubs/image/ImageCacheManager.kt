// Stands in for com.facebook.drawee.backends.pipeline.Fresco (Fresco), which the original build
// renamed to image.ImageCacheManager: initialize sets up the image pipeline that the app's drawee
// views load through, get hands out that pipeline.
package image

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineConfig

object ImageCacheManager {
    @JvmStatic
    fun initialize(context: Context, config: ImagePipelineConfig) = Fresco.initialize(context, config)

    @JvmStatic
    fun get(): ImagePipeline = Fresco.getImagePipeline()
}
