package ui.mytrips

import app.obtemex.ObteMexFlightItemUiModel
import mvp2.BackNavigationWarningHost

/** The my trips list: one card per reservation the member or the searched PNR has. */
interface PnrListView : BackNavigationWarningHost {
    fun showPnrs(pnrList: List<ObteMexFlightItemUiModel>)
}
