package outcome

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * The typed puts bundleOf uses for sizes.
 */
internal object BundleSizeHelper {
    fun putSize(bundle: Bundle, key: String, value: Size?) = bundle.putSize(key, value)

    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) = bundle.putSizeF(key, value)
}
