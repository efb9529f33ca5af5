package passengerinfo

import app.contact.PassengerInfoItem
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import mvp.MvpView
import mvp2.BackNavigationWarningHost

/**
 * Screen contract for passenger info. PassengerInfosState.bindView replays the stored items and at
 * most one of the sheet or dialog calls.
 */
interface PassengerInfosView : BackNavigationWarningHost, MvpView {
  fun setInitialState(initialState: Boolean)
  fun getModel(): PassengerInfosModel
  fun renderModel(model: PassengerInfosModel)
  fun setBottomBarVisible(visible: Boolean)
  fun showPassengerItems(items: ArrayList<PassengerInfoItem>)
  fun getNavigator3(): PassengerInfoController
  fun showProgress()
  fun hideLoading()
  fun setLoadingVisible(visible: Boolean)
  fun clearSelection()
  fun isStateRestored(): Boolean
  fun setAutomaticSearch(automaticSearch: Boolean)
  fun showUiModel(uiModel: InformationDialogUiModel)
  fun showPassengerBPRedemptionBottomSheet()
  fun showCreateEasyPnrBrideTec()
  fun showSkipToPaymentOptionDialog()
}
