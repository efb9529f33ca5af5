package app.crypto

import com.belnevio.MMENetworking

/** The SDK's [MMENetworking]: uploads go through the multipart uploader. */
class PayloadSender(private val uploader: MultipartUploader) : MMENetworking {
    override suspend fun uploadFile(url: String, data: ByteArray): ByteArray = uploader.uploadFile(url, data)
}
