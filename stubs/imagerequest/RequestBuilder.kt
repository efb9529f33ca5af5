// Stands in for Fresco's ImageRequestBuilder (com.facebook.imagepipeline.request), which the
// original build renamed to imagerequest.RequestBuilder; it hands on to the real builder.
package imagerequest

import android.net.Uri
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class RequestBuilder private constructor(private val builder: ImageRequestBuilder) {

    fun resize(size: ResizeOptions): RequestBuilder = apply { builder.setResizeOptions(size) }

    fun build(): ImageRequest = builder.build()

    companion object {
        fun fromUri(uri: Uri): RequestBuilder = RequestBuilder(ImageRequestBuilder.newBuilderWithSource(uri))
    }
}
