/*
 * Parcelable state of port selection, holding the optional chosen from and to ports, which field
 * is being edited (from by default), and two flags that default to false.
 */
package app.portselection

import android.os.Parcelable
import app.port.model.PortContentUIModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortSelectionUIModel(
    val selectedFromPortContent: PortContentUIModel? = null,
    val selectedToPortContent: PortContentUIModel? = null,
    val isEditingFromField: Boolean = true,
    val isFromTripFinder: Boolean = false,
    val isTalsaLioAvailable: Boolean = false
) : Parcelable
