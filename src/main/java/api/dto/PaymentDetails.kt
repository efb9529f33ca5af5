/*
 * Carries one payment as JSON through Gson, with each property under the key named in its
 * annotation. The payment holds an operation type, optional payment-method blocks, booking
 * identifiers, campaign and gift-card data, and billing and transaction references.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * Every property except operationType is nullable, so a payload may carry any subset of the
 * blocks, and absent keys stay null when read. ffPayment, bkmPayment and paypalPayment share the
 * BasePayment type, so only the key they sit under tells them apart. The annotation strings, such
 * as surName and status3D, must match the wire keys exactly, so renaming a property alone keeps
 * its JSON key.
 */
data class PaymentDetails(

    @field:SerializedName("operationType")
    val operationType: PaymentOperationType,

    @field:SerializedName("masterpassPayment")
    val masterpassPayment: MasterpassPayment?,

    @field:SerializedName("chupopPayment")
    val chupopPayment: ChupopPayment?,

    @field:SerializedName("girogatePayment")
    val girogatePayment: GirogatePayment?,

    @field:SerializedName("redirectPayment")
    val redirectPayment: RedirectPayment?,

    @field:SerializedName("creditCardPayment")
    val creditCardPayment: CreditCardPayment?,

    @field:SerializedName("eddPayment")
    val eddPayment: ElectronicDeliveryDocumentPayment?,

    @field:SerializedName("ffPayment")
    val ffPayment: BasePayment?,

    @field:SerializedName("bkmPayment")
    val bkmPayment: BasePayment?,

    @field:SerializedName("giftCardPayment")
    val giftCardPayment: GiftCardPayment?,

    @field:SerializedName("paypalPayment")
    val paypalPayment: BasePayment?,

    @field:SerializedName("invoiceInfo")
    val invoiceInfo: InvoiceInfo?,

    @field:SerializedName("pnrId")
    val pnrId: String?,

    @field:SerializedName("pnrNo")
    val pnrNo: String?,

    @field:SerializedName("optionExtensionId")
    val optionExtensionId: String?,

    @field:SerializedName("surName")
    val surName: String?,

    @field:SerializedName("smsSelected")
    val smsSelected: Boolean?,

    @field:SerializedName("campaignCode")
    val campaignCode: String?,

    @field:SerializedName("campaignPinNumber")
    val campaignPinNumber: String?,

    @field:SerializedName("affiliate")
    val affiliate: Affiliate?,

    @field:SerializedName("giftCardDefId")
    val giftCardDefId: Long?,

    @field:SerializedName("giftCardId")
    val giftCardId: String?,

    @field:SerializedName("status3D")
    val status3D: Boolean?,

    @field:SerializedName("billingData")
    val billingData: BillingData?,

    @field:SerializedName("transactionId")
    val transactionId: String?,

    @field:SerializedName("payload")
    val payload: String?,

    @field:SerializedName("referenceId")
    val referenceId: String?,

    @field:SerializedName("worldPaySessionId")
    val worldPaySessionId: String?
)
