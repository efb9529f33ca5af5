// Stands in for com.facebook.imagepipeline.core.ImagePipelineConfig.Builder (Fresco), which the
// original build renamed to imaging.ImageConfigBuilder: create = newBuilder. A bitmap memory cache
// switched off gets no room; verbose logs every request and lowers Fresco's log level to VERBOSE.
package imaging

import android.content.Context
import com.facebook.common.logging.FLog
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestLoggingListener

class ImageConfigBuilder private constructor(context: Context) {

    private val builder = ImagePipelineConfig.newBuilder(context)

    fun setMemoryCacheEnabled(enabled: Boolean) = apply {
        if (!enabled) {
            builder.setBitmapMemoryCacheParamsSupplier { MemoryCacheParams(0, 0, 0, 0, 0) }
        }
    }

    fun setDiskCacheEnabled() = apply { builder.setDiskCacheEnabled(true) }

    fun setVerbose(verbose: Boolean) = apply {
        if (verbose) {
            FLog.setMinimumLoggingLevel(FLog.VERBOSE)
            builder.setRequestListeners(setOf(RequestLoggingListener()))
        }
    }

    fun build(): ImagePipelineConfig = builder.build()

    companion object {
        @JvmStatic
        fun create(context: Context) = ImageConfigBuilder(context)
    }
}
