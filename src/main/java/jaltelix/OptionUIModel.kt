/*
 * Pairs an Option with a mutable selection flag that the adapter flips in place.
 */
package jaltelix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model3.Option

@Parcelize
data class OptionUIModel internal constructor(
    val option: Option,
    var selected: Boolean = false
) : Parcelable
