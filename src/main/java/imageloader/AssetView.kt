package imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import animation.isInPreview
import app.content.ImageRepository

@Composable
fun AssetView(
    assetId: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    options: AsyncImageOptions = AsyncImageOptions(),
    failure:     (@Composable (Modifier) -> Unit)? = null,
    placeholder: (@Composable (Modifier) -> Unit)? = null,
    onState:     ((ImageLoadState) -> Unit)? = null
) {
    // Previews never fetch the asset
    if (isInPreview()) {
        // Previews show the failure slot, or nothing at all when failure is null.
        failure?.invoke(modifier)
        return
    }

    // null while the asset is still loading
    var assetState by remember { mutableStateOf<String?>(null) }

    // Keyed on assetId, so a new id restarts the fetch. The previous asset stays shown until
    // replaced.
    LaunchedEffect(assetId) {
        val fetchedAsset: String? = ImageRepository.fetchImage(assetId)
        assetState = fetchedAsset
    }
    // Local copy so the delegated state can smart-cast to non-null.
    val asset = assetState
    // If asset == null => still loading (or not found).
    // If asset != null => we have it, pass the loaded asset downstream.
    if (asset != null) {

        // Placeholder and failure receive the outer modifier, not contentModifier.
        GlideImage(
            asset,
            modifier,
            contentModifier,
            options,
            { placeholder?.invoke(modifier) },
            { _ -> failure?.invoke(modifier) },
            onState = onState
        )

    } else {
        // If no loaded asset yet, display a loading or placeholder content.
        placeholder?.invoke(modifier)
    }
}
