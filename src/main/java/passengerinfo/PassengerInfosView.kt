/*
 * Contract for the passenger info screen: it exposes the model, navigator and content layout, and
 * takes calls that render forms, loading, the total bar and dialogs.
 */
package passengerinfo

import android.widget.LinearLayout
import app.contact.PassengerInfoItem
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import app.login.di.LoginModel
import mvp.MvpView
import mvp2.BackNavigationWarningHost

interface PassengerInfosView : BackNavigationWarningHost, MvpView {
  val model: PassengerInfosModel
  val navigator: PassengerInfoController
  val contentLayout: LinearLayout
  fun setInitialState(initialState: Boolean)
  fun renderModel(model: PassengerInfosModel)
  fun setBottomBarVisible(visible: Boolean)
  /**
   * PassengerInfosState calls this first in bindView to redraw the forms after restore.
   */
  fun showPassengerItems(items: ArrayList<PassengerInfoItem>)
  fun refreshPassengerItems()
  fun showTotalAmountBar(text: String, action: () -> Unit)
  fun showLoading()
  fun hideLoading()
  fun setLoadingVisible(show: Boolean)
  fun isSignupModalVisible(): Boolean
  fun showLoginSheet(loginModel: LoginModel)
  fun dismissLoginSheet()
  fun setAutomaticSearch(automaticSearch: Boolean)
  fun showUiModel(uiModel: InformationDialogUiModel)
  fun showPassengerBPRedemptionBottomSheet()
  /**
   * PassengerInfosState calls this when isShowCreateEasyPnrErrorBottomSheet is set.
   */
  fun showCreateEasyPnrBrideTec()
  fun showSkipToPaymentOptionDialog()
}
