/*
 * Parcelable wrapper for the option rows so the list survives state saving.
 */
package jaltelix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class JalteLixUiModel internal constructor(
    internal val itemList: ArrayList<OptionUIModel>
) : Parcelable
