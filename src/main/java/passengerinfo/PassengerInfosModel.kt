/*
 * Holds the editable passenger-form state for a booking, built from a created PNR response: the
 * form items, the index of the passenger form in focus, and the response itself. Contact and
 * passenger forms live in one list, and each query filters it by type, so positions such as
 * activeIndex count passenger forms only. The selection methods link a passenger to a responsible
 * adult, and validateAdultAges lists the adults still free. toRequest and toSummary turn the
 * current form values into the update and APIS requests. Parcel writing and reading must keep the
 * same order: response, item count, items, active index.
 */
package passengerinfo

import android.os.Parcel
import android.os.Parcelable
import api.dto.BaseHesPassenger
import api.dto.SaveApisRequest
import api.dto.UpdateEasyPnrRequest
import api.dto.WheelChairRequest
import app.booking.model.StringPair
import app.common.search.SearchItem
import app.contact.ContactInfoItemDetailModel
import app.contact.FormType
import app.contact.PassengerInfoItem
import app.contact.PassengerInfoItemDetailModel
import app.localization.LocalizedStrings
import app.model3.CreateEasyPnrResponse
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.api.model.Gender
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import app.settings.AppSettings

data class PassengerInfosModel(
  var response: CreateEasyPnrResponse,
  val items: ArrayList<PassengerInfoItem>,
  var activeIndex: Int
) : Parcelable {

  companion object {
    /**
     * A fresh model takes its forms from PassengerFormBuilder and starts with the first passenger
     * form active.
     */
    fun create(response: CreateEasyPnrResponse): PassengerInfosModel {
      return PassengerInfosModel(
          response,
          PassengerFormBuilder.buildPassengerForms(response),
          0
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PassengerInfosModel> = object : Parcelable.Creator<PassengerInfosModel> {
      // Reads fields in exactly the order writeToParcel writes them; a null written for the
      // response or an item makes the !! throw here.
      override fun createFromParcel(parcel: Parcel): PassengerInfosModel = PassengerInfosModel(
          parcel.readParcelable<CreateEasyPnrResponse>(PassengerInfosModel::class.java.classLoader)!!,
          ArrayList<PassengerInfoItem>().apply {
            // The count written ahead of the items tells the reader how many parcelables follow.
            val size = parcel.readInt()
            repeat(size) { add(parcel.readParcelable(PassengerInfosModel::class.java.classLoader)!!) }
          },
          parcel.readInt()
      )

      override fun newArray(size: Int): Array<PassengerInfosModel?> = arrayOfNulls(size)
    }
  }

  /**
   * Only the response is swapped; items are not rebuilt, so values already typed into the forms
   * are kept.
   */
  fun updateEasyPnrResponse(response: CreateEasyPnrResponse) {
    this.response = response
  }

  /**
   * Requires at least one contact item in items; with none, indexing the empty filtered list
   * throws.
   */
  fun getFirstInfoItem(): ContactInfoItemDetailModel {
    return items.filterIsInstance<ContactInfoItemDetailModel>()[0]
  }

  /**
   * Uses the first passenger whose toggle is on as the contact source, or null when none is
   * toggled.
   */
  fun getPrimaryInfoItem(): ContactInfoItemDetailModel? {
    return getPassengers().find { it.toggleButtonActivated }
      ?.toContactInfoItemDetailModel()
  }

  /**
   * Example: items [contact, p1, p2] give [p1, p2], so activeIndex 1 means p2.
   */
  fun getPassengers(): List<PassengerInfoItemDetailModel> {
    return items.filterIsInstance<PassengerInfoItemDetailModel>()
  }

  fun hasSelectedPassenger(): Boolean {
    return getPassengers().any { it.toggleButtonActivated }
  }

  // --- selection ---

  fun selectPassenger(selectedItem: StringPair) {
    // Sets the link both ways: the chosen adult records the active passenger as its linked child,
    // and the active passenger records the adult as responsible; an unknown id skips only the
    // first half.
    getPassengers().find { it.passengerId == selectedItem.getSecond() }?.linkedChildId = getActivePassenger()?.passengerId
    getActivePassenger()?.responsibleAdultPassengerId = selectedItem.getSecond()
  }

  /**
   * Null when activeIndex is outside the passenger list.
   */
  fun getActivePassenger(): PassengerInfoItemDetailModel? {
    return getPassengers().getOrNull(activeIndex)
  }

  // --- build request ---

  fun toRequest(): UpdateEasyPnrRequest {
    // The !! holds because hasSelectedPassenger and getPrimaryInfoItem test the same toggle flag.
    val contactInfoItemDetailModel =
        if (hasSelectedPassenger()) getPrimaryInfoItem()!!
        else getFirstInfoItem()

    // HES validation and the HES list are sent only when checkHesCode is true (null counts as
    // false) and the contact item shows the HES area; prmList is null when no passenger has PRM
    // data.
    return UpdateEasyPnrRequest(
        contactPersonDetailed = contactInfoItemDetailModel.toContactInfo(),
        personnelPnr = false,
        pnrId = response.pnrId.orEmpty(),
        ffRedemption = AppSettings.isFfRedemptionEnabled(),
        emailAllowedForMarketing = contactInfoItemDetailModel.marketingEmailChecked,
        phoneAllowedForMarketing = contactInfoItemDetailModel.marketingSmsChecked,
        currency = CurrencyHelper.selectedCurrency,
        smsSelected = contactInfoItemDetailModel.sendSmsChecked,
        passengerList = getPassengers().map { it.toApiModel() },
        prmList = collectServices(getPassengers()),
        hesCodeValidationRequired = response.checkHesCode == true &&
                contactInfoItemDetailModel.hesAreaVisibility,
        hesPassengerList = if (response.checkHesCode == true &&
            contactInfoItemDetailModel.hesAreaVisibility
        )
          getPassengerDetailsForUpdate()
        else null
    )
  }

  // --- validation / collections ---

  fun validateAdultAges(
    isClear: Boolean,
    onError: (String) -> Unit
  ): ArrayList<SearchItem>? {
    // When clearing, the adult currently responsible for the active passenger drops its link, so
    // it shows up again as a candidate below.
    if (isClear) {
      val responsibleId = getPassengers()
        .getOrNull(activeIndex)?.responsibleAdultPassengerId
      if (!responsibleId.isNullOrEmpty()) {
        getPassengers().find { it.passengerId == responsibleId }?.linkedChildId = null
      }
    }

    // Candidates are adult forms with no linked child whose birth date is over 18 years back,
    // indexed from 0 in filtered order. Example: A (linked), B (20), C (16) yield one item, index
    // 0, for B.
    val searchItems = getPassengers()
      .filter { it.formType == FormType.ADULT }
      .filterNot { !it.linkedChildId.isNullOrEmpty() }
      .filter { DateFormatter.isOlderThan(it.dateOfBirth.toDate(), 18) }
      .mapIndexed { index, item ->
        SearchItem(
            index,
            item.getFullNameLabel(),
            SearchItem.wrapInBundle(
                StringPair(
                    item.getFullNameLabel(),
                    item.passengerId
                )
            )
        )
      }
      .map { it as SearchItem }
      .let { ArrayList(it) }

    // An empty list counts as an error only when clearing; otherwise it is returned as is.
    if (searchItems.isEmpty() && isClear) {
      onError(LocalizedStrings.getString(R.string.passengerInformation_infantValidation_adultAge_errorMessage))
      return null
    }
    return searchItems
  }

  fun getNonInfantPassengers(): List<PassengerInfoItemDetailModel> {
    return getPassengers().filterNot { it.formType == FormType.INFANT }
  }

  /**
   * Returns null rather than an empty list when no passenger has PRM data.
   */
  fun collectServices(passengerInfoDetailModels: List<PassengerInfoItemDetailModel>): List<WheelChairRequest>? {
    return passengerInfoDetailModels
      .mapNotNull { item -> item.prmData?.toModel() }
      .takeIf { it.isNotEmpty() }
  }

  // --- apis / hes summary ---

  fun toSummary(): SaveApisRequest {
    return SaveApisRequest(
        pnrId = response.pnrId.orEmpty(),
        apisDataList = getPassengers()
          .map { it.toApisData() }
          .let { ArrayList(it) }
    )
  }

  /**
   * Skips passengers whose gender maps to Gender.I and those with an empty HES code.
   */
  fun getPassengerDetailsForUpdate(): List<BaseHesPassenger> {
    return getPassengers()
      .filter { it.gender.toGender() != Gender.I && it.hesCode.isNotEmpty() }
      .map {
        BaseHesPassenger(
            it.passengerId,
            it.hesCode,
            null,
            resolveDisplayName(it)
        )
      }
  }

  /**
   * A document number is taken from the APIS data when APIS is needed, otherwise the passport
   * number typed in the HES area; both cases need a non-empty HES code.
   */
  fun resolveDisplayName(item: PassengerInfoItemDetailModel): String? {
    return when {
      item.apisNeeded && item.hesCode.isNotEmpty() ->
        item.apisInformation.documentNumber

      item.hesCode.isNotEmpty() && !item.passportNoFromHesArea.isNullOrEmpty() ->
        item.passportNoFromHesArea

      else -> null
    }
  }

  // --- parcelable ---

  override fun describeContents(): Int = 0

  /**
   * PassengerInfosState calls this directly, so the order must match createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(response, flags)
    dest.writeInt(items.size)
    items.forEach { dest.writeParcelable(it, flags) }
    dest.writeInt(activeIndex)
  }

  /**
   * toRequest reads hesAreaVisibility from the chosen contact item to decide whether HES data is
   * sent.
   */
  fun setFirstInfoItemVisible(visible: Boolean) {
    val firstItem = getFirstInfoItem()
    firstItem.hesAreaVisibility = visible
  }
}
