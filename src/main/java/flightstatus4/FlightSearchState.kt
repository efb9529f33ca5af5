package flightstatus4

import android.os.Parcelable
import flightstatus.FlightStatusSearchUiModel
import kotlinx.parcelize.Parcelize
import viewbase.ViewStateHolder

/**
 * The flight status search screen's kept state: the form's model and which port field the port
 * picker was last opened on.
 */
@Parcelize
class FlightSearchState(
    var searchUIModel: FlightStatusSearchUiModel? = FlightStatusSearchUiModel(),
    var isEditingFromPortField: Boolean = true,
) : ViewStateHolder<FlightStatusSearchView>(), Parcelable
