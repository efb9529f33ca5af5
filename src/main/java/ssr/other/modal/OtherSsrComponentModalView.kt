/*
 * Dialog view that the presenter drives; it also supplies the current model that holds the Flex
 * fares.
 */
package ssr.other.modal

import mvp2.BackNavigationWarningHost

interface OtherSsrComponentModalView: BackNavigationWarningHost {
    fun renderModal(uiModel: OtherSsrComponentModalUIModel)
    fun setInsuranceFare(fare: String)
    fun setTitle(title: String)
    fun setButtonTitle(buttonTitle: String)
    fun setSaveEnabled(enabled: Boolean)
    fun getCurrentUiModel(): OtherSsrComponentModalUIModel
}
