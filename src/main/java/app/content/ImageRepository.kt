/*
 * Gives app code one shared object for image lookups and downloads, and keeps the sync state those
 * downloads rely on. Each image call goes to an ImageSource that is resolved lazily through a Hilt
 * entry point on the application. The sync state is a last-update time and an images-fetched flag,
 * stored in a named preferences file. There are two sets of keys: one used when the current
 * language tag is "tr" and one used for every other tag. ImageSourceImpl reads and writes this
 * state while it fetches, so both languages keep separate sync progress.
 */
package app.content

import oa0.c_2

import app.network3.ServiceError2

import network.api.ImageResponse

import dagger.hilt.android.EntryPointAccessors

import app.localization.LocalizationHelper

import app.cards2.PreferenceStore

import app.context.AppContextProvider

object ImageRepository {
    /**
     * Resolved on first access rather than at object creation, so AppContextProvider must already
     * hold the application before any image call is made.
     */
    private val source: ImageSource by lazy {
        val appContext = AppContextProvider.getInstance()
        EntryPointAccessors
            .fromApplication(appContext, ImageSourceProvider::class.java)
            .getSource()
    }

    fun isAssetCached(assetId: String): Boolean {
        return source.hasImage(assetId)
    }


    fun fetchImages(
      onResponse: (ImageResponse) -> Unit = {},
        onError: (ServiceError2) -> Unit = {}
    ) {
        source.fetchRemote(onResponse, onError)
    }

    /**
     * Builds a fresh PreferenceStore on every call, and all readers and writers here go through
     * the same file name.
     */
    private fun getPrefs(): PreferenceStore {
        val appContext = AppContextProvider.getInstance().applicationContext
        return PreferenceStore(
            context = appContext,
            prefFileName = "ImageDataSourceSharedPreferences",
        )
    }

    fun loadImageById(assetId: Int): c_2<String> {
      return c_2.adapt(source.observeImageById(assetId))
    }

    fun loadImageByAsset(assetId: String): c_2<String> {
      return c_2.adapt(source.observeImage(assetId))
    }

    fun getImageUrlById(imageId: String): String {
        return source.getImageUrl(imageId)
    }

    fun getImageUrlByPath(urlPath: String): String {
        return source.buildUrl(urlPath)
    }

    suspend fun fetchImage(assetId: String): String {
        return source.getImage(assetId)
    }

    /**
     * Falls back to 1 when nothing is stored, which is the same value clearTimestamps writes, so a
     * reset and a first run look the same to fetchRemote.
     */
    fun getLastUpdateTime(): Long {
        if (LocalizationHelper.getCurrentLanguageTag() == "tr") {
            return getPrefs().getLong("keyLastUpdateTimeV2", 1)
        } else {
            return getPrefs().getLong("keyLastUpdateTimeEnV2", 1)
        }
    }

    fun isImagesFetched(): Boolean {
        if (LocalizationHelper.getCurrentLanguageTag() == "tr") {
            return getPrefs().getBoolean("keyImagesFetchedV2", false)
        } else {
            return getPrefs().getBoolean("keyImagesFetchedEnV2", false)
        }
    }
  
    /**
     * Resets the timestamps of both languages whatever the current tag is, and leaves both fetched
     * flags unchanged.
     */
    fun clearTimestamps() {
        getPrefs().putLong("keyLastUpdateTimeV2", 1)
        getPrefs().putLong("keyLastUpdateTimeEnV2", 1)
    }

    /**
     * Only the current language's flag is written; the other language keeps its own value.
     */
    fun setImagesFetched(value: Boolean) {
        if (LocalizationHelper.getCurrentLanguageTag() == "tr") {
            getPrefs().putBoolean("keyImagesFetchedV2", value)
        } else {
            getPrefs().putBoolean("keyImagesFetchedEnV2", value)
        }
    }

    fun setLastUpdateTime(lastUpdate: Long) {
        if (LocalizationHelper.getCurrentLanguageTag() == "tr") {
            getPrefs().putLong("keyLastUpdateTimeV2", lastUpdate)
        } else {
            getPrefs().putLong("keyLastUpdateTimeEnV2", lastUpdate)
        }
    }
}
