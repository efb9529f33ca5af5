/*
 * Bundles the content scale, filter quality, alpha and color filter used to draw an async image,
 * and compares instances by these four values rather than by identity, so equal option sets match.
 */
package imageloader

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale

class AsyncImageOptions(
    val contentScale: ContentScale = ContentScale.Fit,
    val filterQuality: FilterQuality = FilterQuality.Low,
    val alpha: Float = 1.0f,
    val colorFilter: ColorFilter? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsyncImageOptions) return false

        if (contentScale != other.contentScale) return false
        if (filterQuality != other.filterQuality) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // and this matches alpha.hashCode().
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentScale.hashCode()
        result = 31 * result + filterQuality.hashCode()
        result = 31 * result + alpha.hashCode()
        // A null colorFilter hashes as 0, in line with equals, where two nulls count as equal.
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PgsAsyncImageOptions(" +
                "contentScale=$contentScale, " +
                "filterQuality=$filterQuality, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter" +
                ")"
    }
}
