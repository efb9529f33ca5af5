/*
 * Resolves image URLs from a local store (imageDao) or from the CMS images endpoint, depending on
 * the fetched flag that ImageRepository keeps for the current language. When the flag is set,
 * observeImage reads the first stored row on the IO dispatcher and emits on the main dispatcher.
 * Otherwise it calls fetchRemote and answers from the response map. A successful response sets the
 * flag and starts storeImages in the background. The last-update time is saved only after the
 * store sync finishes without error. Stored URLs hold only the path, and prefixBaseUrl is applied
 * each time a URL is returned.
 */
package app.content

import com.lorberix.mea.pegasus.Secrets
import com.lorberix.mea.pegasus.network.cms.CMSApi

import app.flow2.ResourceNameResolver

import app.localization.LocalizationHelper

import kotlin.coroutines.resume

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

import app.network3.ServiceError2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import network.api.ImageResponse
import network.api.RetrofitServiceCache

import ra0.AndroidSchedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlinx.coroutines.flow.flowOf

import app.database.catchWithLog
import app.database.retryWithLog

class ImageSourceImpl(
    private val imageDao: ImageRepository2,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ImageSource {
    override fun fetchRemote(
        onResponse: (ImageResponse) -> Unit,
        onError: (ServiceError2) -> Unit,
    ) {
        // The request carries the stored last-update time for the current language, which is 1
        // when none is saved, together with that language's tag.
        RetrofitServiceCache
            .createApi(CMSApi::class)
            .getImages(
                lastUpdatedDateTime = ImageRepository.getLastUpdateTime(),
                platformInfo = 3,
                language = LocalizationHelper.getCurrentLanguageTag(),
            ).enqueue(object : Callback<ImageResponse> {
                override fun onFailure(call: Call<ImageResponse>, throwable: Throwable) {
                    // Transport failures reach onError with a null response, so callers cannot
                    // inspect a status.
                    onError.invoke(ServiceError2(null, ""))
                }

                override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {
                    // The caller's onResponse runs first, then storing is launched, and then the
                    // fetched flag is set at once, before the background store finishes.
                    if (response.isSuccessful && response.body()!!.successful) {
                        onResponse.invoke(response.body()!!)
                        storeImages(response.body()!!)
                        ImageRepository.setImagesFetched(true)
                    } else {
                        // Both non-2xx replies and 2xx replies whose body reports successful =
                        // false end here, with the raw response attached.
                        onError.invoke(ServiceError2(response, ""))
                    }
                }
            })
    }

    /**
     * Whichever thread emits, subscribers receive the result on the Android main thread.
     */
    override fun observeImage(assetId: String): Maybe<String> {
        return Maybe
            .create { subscribeImage(assetId, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Any exception from the store counts as "not cached" rather than being passed on.
     */
    override fun hasImage(assetId: String): Boolean {
        return try {
            imageDao.getImage(assetId) != null
        } catch (ignored: Throwable) {
            false
        }
    }

    /**
     * Error and empty completion both resume with "", so callers cannot tell a missing image from
     * a failed lookup.
     */
    override suspend fun getImage(assetId: String): String {
        return suspendCancellableCoroutine { continuation ->
            val disposable =
                observeImage(assetId)
                    .subscribe(
                        { imageUrl -> continuation.resume(imageUrl) },
                        { continuation.resume("") },
                        { continuation.resume("") },
                    )
            // Cancelling the coroutine disposes the Rx subscription, so no late resume is
            // attempted.
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    /**
     * Returns "" when the row is missing or the read throws; only URLs that are found get the
     * prefix.
     */
    override fun getImageUrl(imageId: String): String =
        (try {
            imageDao.getImage(imageId)?.imageUrl
        } catch (ignored: Throwable) {
            null
        })
            ?.prefixBaseUrl() ?: ""

    override fun buildUrl(urlPath: String): String {
        return urlPath.prefixBaseUrl()
    }

    /**
     * The Int id is mapped through ResourceNameResolver to a String, which is then used as the
     * asset id.
     */
    override fun observeImageById(assetId: Int): Maybe<String> {
        return observeImage(ResourceNameResolver.getResourceEntryName(assetId))
    }

    /**
     * Plain concatenation: the value from Secrets().a2() goes first and the stored path follows
     * unchanged.
     */
    private fun String.prefixBaseUrl(): String = Secrets().a2() + this

    private fun subscribeImage(assetId: String, emitter: MaybeEmitter<String>) {
        if (ImageRepository.isImagesFetched()) {
            CoroutineScope(ioDispatcher)
                .launch {
                    // firstOrNull takes only the first emission, which makes this a one-shot read;
                    // a null result makes the Maybe complete empty.
                    val roomObservable =
                        imageDao
                            .observeImage(assetId)
                            .catchWithLog(
                                this@ImageSourceImpl::class.java.simpleName,
                                "Error while fetching image data",
                            ).firstOrNull()
                    withContext(mainDispatcher) {
                        if (roomObservable != null) {
                            emitter.onSuccess(roomObservable.imageUrl.prefixBaseUrl())
                        } else {
                            emitter.onComplete()
                        }
                    }
                }
        } else {
            // Until the fetched flag is set, every subscription makes a network request; a failed
            // request completes the Maybe empty instead of signalling an error.
            fetchRemote(
                { emitCachedImage(assetId, emitter, it) },
                { emitComplete(emitter, it) },
            )
        }
    }

    private fun emitCachedImage(
        assetId: String,
        emitter: MaybeEmitter<String>,
        response: ImageResponse,
    ) {
        // The answer comes straight from the response map, not from the store, because storeImages
        // may still be running.
        val imageUrl = response.imageUrlMap[assetId]
        if (imageUrl != null) {
            emitter.onSuccess(imageUrl.prefixBaseUrl())
        } else {
            emitter.onComplete()
        }
    }

    /**
     * The error is dropped on purpose so that subscribers see an empty result.
     */
    private fun emitComplete(emitter: MaybeEmitter<String>, @Suppress("UNUSED_PARAMETER") error: ServiceError2) {
        emitter.onComplete()
    }

    fun storeImages(response: ImageResponse) {
        CoroutineScope(ioDispatcher)
            .launch {
                // Each map entry becomes RoomImage(key, value) with the path still unprefixed.
                val list = response.imageUrlMap.map { (key, value) -> RoomImage(key, value) }
                val result = flowOf(Unit)
                    .onEach { imageDao.syncDestinations(list) }
                    .retryWithLog(
                        tag = this@ImageSourceImpl::class.java.simpleName,
                        message = "Error while storing image data",
                    ).firstOrNull()
                // Unit reaches firstOrNull only if syncDestinations returned without throwing,
                // because onEach runs before the emission. A failed sync therefore keeps the old
                // timestamp, and the next fetch asks again from that time.
                if (result != null) {
                    ImageRepository.setLastUpdateTime(response.lastUpdatedTime)
                }
            }
    }
}
