/*
 * Carries the payment screen's state: the available payment options, references for the invoice,
 * campaign, gift card, refund and reissue flows, and the chosen offer. The offer helpers branch on
 * the selected offer's type to pick an icon, a title and an information text, and read fare
 * figures from the reservation held by SsrFlowManager. writeToParcel and
 * PaymentModelCreator.createFromParcel share one fixed field order. Nullable fields that are not
 * written through writeParcelable carry a leading 0 or 1 presence flag, so both sides must always
 * change together.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.bundle.upgrade.PrivoNexReissueFlowModel
import app.campaign4.PaymentCampaignModel
import app.localization.LocalizedStrings
import app.model3.InvoiceInfo
import app.model3.Offer
import app.model3.PaymentOption
import app.refund.flow.RefundFlowModel
import app.reservation.SsrFlowManager
import app.util4.orZeroDecimal
import com.lorberix.mea.pegasus.api.model.OfferType
import com.renbefen.pegasus.R
import kotlinx.parcelize.parcelableCreator

data class PaymentModel(
    val paymentOptionsList: List<PaymentOption> = emptyList(),
    val referenceId: String? = null,
    val invoiceInfo: InvoiceInfo? = null,
    val paymentCampaignModel: PaymentCampaignModel? = null,
    var selectedOffer: Offer? = null,
    val giftCardDefId: Long? = null,
    var giftCardId: String? = null,
    val refundFlowModel: RefundFlowModel? = null,
    val privoNexReissueFlowModel: PrivoNexReissueFlowModel? = null,
    val shouldGoHomeOnBack: Boolean = false
) : Parcelable {

    /**
     * Returns two lines: the points amount, then the money amount followed by its currency code.
     * When the reservation has no price info, both amounts become zero through orZeroDecimal and
     * the currency becomes an empty string through orEmpty.
     */
    fun buildBolPuanDescription(): String {
        val fare = SsrFlowManager.getReservationInfo().priceInfo
        val bolPuanVal = fare?.ffAmount.orZeroDecimal()
        val moneyVal = fare?.amount.orZeroDecimal()
        val currency = fare?.currencyCode.orEmpty()

        val text1 = LocalizedStrings.getString(
            R.string.bolPuan_payment_bolPuanAndMoney_information_label, bolPuanVal.toString()
        )
        val text2 = LocalizedStrings.getString(
            R.string.bolPuan_payment_bolPuanAndMoney_money_label, "$moneyVal $currency"
        )
        return "$text1\n$text2"
    }

    /**
     * Point-only offers (POINT_OFFER, SSR_POINT_OFFER) get the wallet icon. Any other type,
     * including no selected offer, gets the plane icon.
     */
    @DrawableRes
    fun getOfferIconResource(): Int = when (selectedOffer?.offerType) {
        OfferType.POINT_OFFER, OfferType.SSR_POINT_OFFER -> R.drawable.ic_img_wallet
        else -> R.drawable.ic_img_plane
    }

    /**
     * Point-only offers get a fixed localized label. Mixed offers, and a null offer, get the
     * computed points-and-money text from buildBolPuanDescription.
     */
    fun getOfferInformationLabel(): String = when (selectedOffer?.offerType) {
        OfferType.POINT_OFFER, OfferType.SSR_POINT_OFFER ->
            LocalizedStrings.getString(R.string.bolPuan_payment_bolPuan_information_label)
        else -> buildBolPuanDescription()
    }

    fun getOfferTitle(): String = when (selectedOffer?.offerType) {
        OfferType.POINT_OFFER, OfferType.SSR_POINT_OFFER ->
            LocalizedStrings.getString(R.string.bolPuan_payment_bolPuan_title)
        else -> LocalizedStrings.getString(R.string.bolPuan_payment_bolPuanAndMoney_title)
    }

    /**
     * True for any of the four point or money-point offer types, and false when there is no offer
     * or no type. isPointOffer below tests the same four types.
     */
    fun hasPointOffer(): Boolean = selectedOffer?.offerType?.let {
        it == OfferType.POINT_OFFER || it == OfferType.SSR_MONEY_POINT_OFFER || it == OfferType.MONEY_POINT_OFFER || it == OfferType.SSR_POINT_OFFER
    } ?: false

    fun isPointOffer(): Boolean = selectedOffer?.offerType?.let {
        it == OfferType.POINT_OFFER || it == OfferType.MONEY_POINT_OFFER || it == OfferType.SSR_POINT_OFFER || it == OfferType.SSR_MONEY_POINT_OFFER
    } ?: false

    override fun describeContents(): Int = 0

    /**
     * The list is written as a count followed by each element, so the reader can rebuild it with
     * List(count).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paymentOptionsList.size)
        paymentOptionsList.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(referenceId)
        dest.writeParcelable(invoiceInfo, flags)
        // A flag of 0 means null. Otherwise the flag is 1, followed by the model's own fields,
        // which PaymentCampaignModel.CREATOR reads back.
        if (paymentCampaignModel == null) dest.writeInt(0) else {
            dest.writeInt(1); paymentCampaignModel.writeToParcel(dest, flags)
        }
        dest.writeParcelable(selectedOffer, flags)
        // writeLong cannot encode null, so the nullable Long gets a presence flag in front of its
        // value.
        if (giftCardDefId == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeLong(giftCardDefId)
        }
        dest.writeString(giftCardId)
        // Guard nullable RefundFlowModel
        if (refundFlowModel == null) dest.writeInt(0) else { dest.writeInt(1); refundFlowModel.writeToParcel(dest, flags) }
        // Guard nullable PrivoNexReissueFlowModel
        if (privoNexReissueFlowModel == null) dest.writeInt(0) else { dest.writeInt(1); privoNexReissueFlowModel.writeToParcel(dest, flags) }
        dest.writeInt(if (shouldGoHomeOnBack) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentModel> = PaymentModelCreator()
    }

    class PaymentModelCreator : Parcelable.Creator<PaymentModel> {
        override fun newArray(size: Int): Array<PaymentModel?> = arrayOfNulls(size)
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Each flag int decides
         * between null and reading the nested object that follows it.
         */
        override fun createFromParcel(parcel: Parcel): PaymentModel {
            @Suppress("UNCHECKED_CAST")
            val paymentOptions = List(parcel.readInt()) { parcel.readParcelable<PaymentOption>(PaymentModel::class.java.classLoader) }
            val referenceId = parcel.readString()
            val invoiceInfo = parcel.readParcelable<InvoiceInfo>(PaymentModel::class.java.classLoader)
            val paymentCampaignModel = if (parcel.readInt() == 0) null else PaymentCampaignModel.CREATOR.createFromParcel(parcel)
            val selectedOffer = parcel.readParcelable<Offer>(PaymentModel::class.java.classLoader)
            val giftCardDefId = if (parcel.readInt() == 0) null else parcel.readLong()
            val giftCardId = parcel.readString()
            val refundFlowModel = if (parcel.readInt() == 0) null else RefundFlowModel.CREATOR.createFromParcel(parcel)
            // Guard nullable PrivoNexReissueFlowModel
            val privoNexReissueFlowModel = if (parcel.readInt() == 0) null else parcelableCreator<PrivoNexReissueFlowModel>().createFromParcel(parcel)
            // Last field in the parcel; any nonzero value reads as true, matching the 1 or 0
            // written.
            val shouldGoHomeOnBack = parcel.readInt() != 0
            return PaymentModel(
                paymentOptions, referenceId, invoiceInfo, paymentCampaignModel,
                selectedOffer, giftCardDefId, giftCardId, refundFlowModel,
                privoNexReissueFlowModel, shouldGoHomeOnBack
            )
        }
    }

}
