/*
 * Drives the three-step gift card flow for a GiftCardView. It loads the gift card list, turns the
 * response into a GiftCardModel prefilled with the signed-in member's data, and moves between
 * pages. Every page move goes through selectIndicator. That method records whether the current
 * step is complete using the registered GiftCardStepListener and blocks forward moves past
 * incomplete steps. It then restates every indicator and updates the continue text, the page,
 * analytics and the indicator view. Errors from the list request open a warning screen instead of
 * the default error handling.
 */
package app.giftcard.di

import android.content.DialogInterface
import android.content.Intent
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import api.dto.RetrieveGiftCardListResponse
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.giftcard.customization.GiftCardSelectionFragment as CustomizationSelectionFragment
import app.giftcard.warning.GiftCardWarningUIModel
import app.giftcard2.GiftCardContactFragment2
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.session.SessionManager2
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity
import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardView
import com.lorberix.mea.pegasus.ui.giftcard.warning.GiftCardWarningActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import pegasus.ui.indicator.GiftCardIndicatorModel
import nb0.Tooltip

class GiftCardSelectionFragment : BaseDialogPresenter<GiftCardView>(), DialogListener {
	/**
	 * Completion is read only through this listener, so while it is null no forward page move
	 * passes selectIndicator.
	 */
	var listener: GiftCardStepListener? = null
	/**
	 * Read from the view on each access, so it reflects whatever model the view currently holds.
	 */
	val giftCardModel: GiftCardModel
		get() = getView().giftCardModel
	var amount: FareAmount? = null

	@JvmName("listenTo")
	fun setListener(listener: GiftCardStepListener) {
		this.listener = listener
	}

	fun setTextFilter(text: String) {
		getView().totalAmountComponent.setDisplayText(text)
	}

	fun refreshViews() {
		// Each child re-renders only if it is found; a missing child is skipped.
		val customizationFragment = getChild(CustomizationSelectionFragment::class.java)
		customizationFragment?.showModels()
		val contactFragment = getChild(GiftCardContactFragment2::class.java)
		contactFragment?.pushContactModel()

	}

	@JvmName("showAmount")
	fun setAmount(money: FareAmount) {
		getView().totalAmountComponent.setAmount(money)
	}

	public override fun onDialogError(error: ServiceError2): Boolean {
		// Only errors from the list request are handled here. The loading screen is dismissed
		// because such a request ends here and not in onGiftCardListResponse.
		if (error.responseTag == "TAG_REQUEST_GIFT_CARD_LIST") {
			loadingScreenDisplayer.dismiss()
			val uiModel = GiftCardWarningUIModel(error.message)
			this.view.onNavigationEvent(GiftCardWarningActivity.createIntent(uiModel))
			return true
		}
		return super.onDialogError(error)
	}

	override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
		if ("TAG_BACK_NAVIGATION_WARNING" == dialogTag) {
			// The negative button leaves the flow for the landing screen and clears the activities
			// above it. Any other button only closes the warning, and both cases are consumed.
			if (buttonTag == DialogInterface.BUTTON_NEGATIVE) {
				this.getView().onNavigationEvent(
						GiftCardLandingActivity.createInfo(
								Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
						)
				)
			}
			return true
		}
		return super.onDialogButtonClick(dialogTag, buttonTag)
	}

	override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
		// A result for this request code reloads the gift card list; other codes are ignored.
		if (requestCode == 65468) {
			loadGiftCards()
		}
	}

	override fun onBackPressed(): Boolean {
		if (super.onBackPressed()) {
			return true
		}

		// For example, on page 2 back moves to page 1 through selectIndicator, which saves page
		// 2's completion but skips the forward checks. On page 0 it returns false, so the caller
		// handles the press.
		return if (getView().currentPage > 0) {
			selectIndicator(getView().uiModelList, getView().currentPage - 1)
			true
		} else {
			false
		}
	}

	@Subscribe
	fun onGiftCardListResponse(response: RetrieveGiftCardListResponse) {
		loadingScreenDisplayer.dismiss()
		// The rebuilt model replaces the view's model while the current total amount UI model is
		// kept.
		val updatedModel = prefillUserData(GiftCardModel.fromResponse(response))
		getView().updateModels(updatedModel, getView().uiModel)
	}

	private fun prefillUserData(giftCardModel: GiftCardModel): GiftCardModel {
		// Without a member profile the buyer fields keep the model's defaults. Missing profile
		// values become empty strings or a new PhoneNumber, while nationalId may stay null.
		SessionManager2.getMemberProfile()?.let { profile ->
			giftCardModel.contactModel.contactFromModel.buyerInfo.apply {
				email = profile.email?.getEmail() ?: ""
				name = profile.member?.name ?: ""
				surname = profile.member?.surname ?: ""
				nationalId = profile.member?.ssn
				phoneNumber = profile.contactNumber?.phone ?: PhoneNumber()
			}
		}
		return giftCardModel
	}

	fun onContinue() = showNextPage()

	fun showNextPage() {
		// Goes through selectIndicator, so the completion checks apply before the page changes.
		selectIndicator(view!!.uiModelList, view!!.currentPage + 1)
	}

	private val isContinueEnabled: Boolean
		/**
		 * Evaluated on each access, so it always asks the listener for the current step's state.
		 */
		private get() = BooleanUtils.orFalse(listener?.isComplete())

	private fun allPreviousValid(indicatorModels: List<GiftCardIndicatorModel>, selectedPage: Int): Boolean {
		// For selectedPage 0 the loop is empty, so the result is true.
		for (i in 0 until selectedPage) {
			val uiModel = indicatorModels[i]
			if (!uiModel.completed) {
				return false
			}
		}
		return true
	}

	fun selectIndicator(indicatorList: List<GiftCardIndicatorModel>, selectedPage: Int) {
		// Reselecting the current page changes nothing, not even the indicators.
		if (selectedPage == view!!.currentPage) {
			return
		}

		// The current page's completion is stored before any check, so even a blocked move
		// remembers it.
		indicatorList[view!!.currentPage].completed = isContinueEnabled
		if (selectedPage > view!!.currentPage) {
			// A forward move needs the current step complete. On page 0 with incomplete
			// customization, continue returns without any message.
			if (!isContinueEnabled) {
				return
			}

			// A jump also needs every earlier page completed. For example, going from 0 to 2 with
			// page 1 incomplete shows the tooltip on the next page's model and stays put.
			if (!allPreviousValid(indicatorList, selectedPage)) {
				TooltipHelper.showTooltip(view!!.getPageModel(view!!.currentPage + 1),
						LocalizedStrings.getString(R.string.giftCard_customizationScreen_entryMandatory_error_message),
						R.style.PGSTooltip_Gray, Tooltip.TooltipPosition.BOTTOM)
				return
			}
		}

		// indicator states: 1 selected, 2 completed, 0 not completed
		for (i in indicatorList.indices) {
			// For example, moving from 0 to 1 with step 0 completed gives states 2, 1 and 0.
			indicatorList[i].apply {
				state = if (i == selectedPage) {
					1
				} else {
					if (completed) {
						2
					} else {
						0
					}
				}
			}

		}

		// Runs after the states are set, so the indicator redraw shows the new states.
		updateContinueButton(selectedPage)
		view!!.selectPage(selectedPage)
		trackScreen(selectedPage)
		view!!.refreshIndicator()
	}

	fun loadGiftCards() {
		// The response reaches onGiftCardListResponse through the event bus, and failures reach
		// onDialogError. Both are matched by this tag.
		val request = RetrofitProvider.getApi(GiftCardApi::class).retrieveGiftCardList()
		executeRequest(request, "TAG_REQUEST_GIFT_CARD_LIST")
	}

	private fun trackScreen(selectedPage: Int) {
		val page: ScreenName?
		page = when (selectedPage) {
			0 -> ScreenName.GIFT_CARD_CUSTOMIZATION
			1 -> ScreenName.GIFT_CARD_CONTACT
			2 -> ScreenName.GIFT_CARD_PREVIEW
			else -> null
		}
		page?.let { AnalyticsTracker.trackScreenView(it) }
	}

	private fun updateContinueButton(selectedPage: Int) {
		setTextFilter(
				LocalizedStrings.getString(when (selectedPage) {
					0 -> R.string.giftCard_customizationScreen_continue_button
					1 -> R.string.giftCard_contactInformationScreen_continue_button
					else -> R.string.payment_goToPayment_button
				})
		)
	}
}
