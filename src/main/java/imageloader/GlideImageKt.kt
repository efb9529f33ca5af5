/*
 * Shows an image fetched with Glide from a URL inside Compose and switches between caller-supplied
 * loading, error and success content. GlideImage keeps its load state, error text and bitmap in
 * remembered state. A LaunchedEffect keyed on the URL fills that state from a blocking Glide
 * request on the IO dispatcher, and the Box below recomposes from it. PlaceholderImage draws a
 * drawable resource with the same modifiers and options, and GlideImage uses it in previews when a
 * placeholder is given.
 */
package imageloader

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import animation.isInPreview
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each call moves through LOADING, then SUCCESS or ERROR. Changing imageUrl starts the cycle
 * again. onState sees the current state every time the Box recomposes.
 */
@Composable
fun GlideImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier.fillMaxSize(),
    options: AsyncImageOptions = AsyncImageOptions(),
    loading: (@Composable () -> Unit)? = null,
    error: (@Composable ((message: String?) -> Unit))? = null,
    @DrawableRes placeholder: Int? = null,
    onState: ((ImageLoadState) -> Unit)? = null,
) {
    // In previews the placeholder resource is shown instead of loading the URL
    if(isInPreview() && placeholder != null) {
        PlaceholderImage(modifier, imageModifier, options, placeholder)
        return
    }
    val context = LocalContext.current
    // These four holders are remembered, so they survive recomposition. They are shared between
    // the load coroutine and the Box below.
    val loadJob = remember { mutableStateOf<Job?>(null) }
    val loadState = remember { mutableStateOf(ImageLoadState.LOADING) }
    val errorMessage = remember { mutableStateOf("") }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // The effect restarts whenever imageUrl changes. It cancels any earlier job and resets the
    // state to LOADING before it starts a new fetch.
    LaunchedEffect(key1 = imageUrl) {
        loadJob.value?.cancel()
        loadState.value = ImageLoadState.LOADING
        // The fetch runs on Dispatchers.IO because submit().get() blocks the thread until Glide
        // finishes.
        loadJob.value = launch(Dispatchers.IO) {
            kotlin
                .runCatching {
                    Glide.with(context).asBitmap().dontTransform()
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false lets Glide go on with its usual failure
                                // handling. get() then throws, and onFailure below records the
                                // ERROR state.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // This sets the bitmap and SUCCESS from Glide's callback, before
                                // get() returns.
                                resource?.let {
                                    bitmap.value = it
                                    loadState.value = ImageLoadState.SUCCESS
                                } ?: { loadState.value = ImageLoadState.ERROR }()
                                return false
                            }
                        })
                        .load(imageUrl)
                        .submit()
                        .get()
                }
                .onFailure {
                    // Any throwable from the request sets ERROR, and its localized message goes to
                    // the error slot. A null message becomes an empty string.
                    loadState.value = ImageLoadState.ERROR
                    errorMessage.value = it.localizedMessage ?: ""
                }
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // This runs on every recomposition of the Box, so the same state can be reported more than
        // once.
        onState?.invoke(loadState.value)
        when (loadState.value) {
            ImageLoadState.LOADING -> {
                loading?.invoke()
            }

            ImageLoadState.ERROR -> {
                error?.invoke(errorMessage.value)
            }

            ImageLoadState.SUCCESS -> {
                // SUCCESS with no bitmap draws nothing.
                bitmap.value?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = "",
                        modifier = imageModifier,
                        contentScale = options.contentScale,
                        alpha = options.alpha,
                        colorFilter = options.colorFilter,
                        filterQuality = options.filterQuality,
                    )
                }
            }
        }
    }
}

/**
 * Draws the drawable resource centred in a Box with the same modifiers and options, except
 * filterQuality. GlideImage calls it when running in a preview with a placeholder.
 */
@Composable
fun PlaceholderImage(
    modifier: Modifier,
    imageModifier: Modifier,
    options: AsyncImageOptions,
    @DrawableRes placeholder: Int
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = placeholder),
            contentDescription = "",
            modifier = imageModifier,
            contentScale = options.contentScale,
            alpha = options.alpha,
            colorFilter = options.colorFilter,
        )
    }
}
