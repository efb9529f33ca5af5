/*
 * Holds one PNR's details as a Parcelable model that can pass between Android components.
 * Instances come from the PnrInfo DTO, which fills most properties, or from MembershipPnrInfo,
 * which fills only identity, counts, option time and surname and leaves the rest at their
 * defaults. toPnrInfo and toPnrSummary turn an instance back into API DTOs, and equals, hashCode
 * and toString are hand-written over the same property set. writeToParcel and PgsPnrInfoCreator
 * must handle the properties in one fixed order, with a 0/1 presence marker before each nullable
 * number, Boolean or nested Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ADPnrInfo
import api.dto.MembershipPnrInfo
import api.dto.PnrInfo
import app.util4.BooleanUtils
import app.util4.orZero
import java.time.LocalDateTime

/**
 * The properties are positional in the PnrInfo constructor and in the creator, so adding, removing
 * or reordering one means changing that constructor, toPnrInfo, equals, hashCode, toString,
 * writeToParcel and createFromParcel together. Several properties are var and all of them feed
 * equals and hashCode, so assigning one after construction, such as relatedPnrGroup or surname,
 * changes the hash of an instance already used as a hash-based key. allowSplitPnr defaults to true
 * while every other non-null flag defaults to false.
 */
class PgsPnrInfo(

    val pnrNo: String? = "",
    val pnrId: String? = "",

    val status: String? = null,
    val createdDateTime: LocalDateTime? = null,
    val adultCount: Int? = null,
    val childCount: Int? = null,
    val infantCount: Int? = null,
    val optionDateTime: LocalDateTime? = null,
    val optionDateTimeZoneId: String? = null,
    val eventStartDateTime: LocalDateTime? = null,
    val optionExtensionId: String? = "",
    val allowReissue: Boolean = false,
    val allowCancelPnr: Boolean = false,
    val allowCancelOneFlight: Boolean = false,
    val allowBuyOptionTicket: Boolean = false,
    val currency: String? = null,
    val ffRedemption: Boolean = false,
    var relatedPnrGroup: RelatedPnrGroup? = null,
    val ffRedemptionMessage: TranslatableString? = null,
    val soldierCount: Int? = null,
    val operationNotAllowedMessage: TranslatableString? = null,
    val groupReservation: Boolean = false,
    var surname: String? = null,
    val refundButtonEnable: Boolean? = null,
    var allowGroupContactInfoUpdate: Boolean? = null,

    var allowOpenFlight: Boolean = false,
    var allowCancelAllFlights: Boolean = false,
    var displayMelteDexModal: Boolean = false,
    var displayMandatorySsrSelection: Boolean = false,
    var allPassengersInfoCompleted: Boolean = false,
    var apisNationality: String = "", //zaten empty default var
    var apisNeeded: Boolean = false,
    var groupName: String = "",
    var missingSsrPassengerCount: Int = 0,
    var personnelPnr: Boolean = false,
    var allowSplitPnr: Boolean = true,
    var ticketNumbersNeeded: Boolean? = null

) : Parcelable {

    // Arguments are positional and follow the primary constructor order exactly. A null pnrInfo is
    // accepted: pnrNo, pnrId and the other pass-through values become null rather than the primary
    // defaults, because an explicit null overrides a default, while apisNationality and groupName
    // become empty strings through orEmpty. relatedPnrGroup and surname are always passed null
    // here. ticketNumbersNeeded is the one Boolean passed unwrapped, so it can keep a null from
    // the DTO; allowSplitPnr alone goes through orTrue instead of orFalse.
    constructor(pnrInfo: PnrInfo?) : this(
        pnrInfo?.pnrNo,
        pnrInfo?.pnrId,
        pnrInfo?.status,
        pnrInfo?.createdDateTime,
        pnrInfo?.adultCount,
        pnrInfo?.childCount,
        pnrInfo?.infantCount,
        pnrInfo?.optionDateTime,
        pnrInfo?.optionDateTimeZoneId,
        pnrInfo?.eventStartDateTime,
        pnrInfo?.optionExtensionId,
        BooleanUtils.orFalse(pnrInfo?.allowReissue),
        BooleanUtils.orFalse(pnrInfo?.allowCancelPnr),
        BooleanUtils.orFalse(pnrInfo?.allowCancelOneFlight),
        BooleanUtils.orFalse(pnrInfo?.allowBuyOptionTicket),
        pnrInfo?.currency,
        BooleanUtils.orFalse(pnrInfo?.ffRedemption),
        null,
        pnrInfo?.ffRedemptionMessage?.let{ TranslatableString(it) },
        pnrInfo?.soldierCount,
        pnrInfo?.operationNotAllowedMessage?.let{ TranslatableString(it) },
        BooleanUtils.orFalse(pnrInfo?.groupReservation),
        null,
        BooleanUtils.orFalse(pnrInfo?.refundButtonEnable),
        BooleanUtils.orFalse(pnrInfo?.allowGroupContactInfoUpdate),
        BooleanUtils.orFalse(pnrInfo?.allowOpenFlight),
        BooleanUtils.orFalse(pnrInfo?.allowCancelAllFlights),
        BooleanUtils.orFalse(pnrInfo?.displayMelteDexModal),
        BooleanUtils.orFalse(pnrInfo?.displayMandatorySsrSelection),
        BooleanUtils.orFalse(pnrInfo?.allPassengersInfoCompleted),
        pnrInfo?.apisNationality.orEmpty(),
        BooleanUtils.orFalse(pnrInfo?.apisNeeded),
        pnrInfo?.groupName.orEmpty(),
        pnrInfo?.missingSsrPassengerCount.orZero(),
        BooleanUtils.orFalse(pnrInfo?.personnelPnr),
        BooleanUtils.orTrue(pnrInfo?.allowSplitPnr),
        pnrInfo?.ticketNumbersNeeded
    )

    // Uses named arguments, so only the nine listed properties come from the membership record and
    // everything else keeps its primary default: createdDateTime, eventStartDateTime and
    // optionDateTimeZoneId stay null, optionExtensionId is an empty string, and every non-null
    // flag is false except allowSplitPnr, which is true. The source's pnrOptionDateTime fills
    // optionDateTime.
    constructor(pnrInfo: MembershipPnrInfo) : this(
        pnrNo = pnrInfo.pnrNo,
        pnrId = pnrInfo.pnrId,
        status = pnrInfo.status,
        adultCount = pnrInfo.adultCount,
        childCount = pnrInfo.childCount,
        infantCount = pnrInfo.infantCount,
        optionDateTime = pnrInfo.pnrOptionDateTime,
        soldierCount = pnrInfo.soldierCount,
        surname = pnrInfo.surname
    )

    // The arguments are positional, so their order here, pnrId before pnrNo, has to match
    // ADPnrInfo's parameters; nullable values pass through unchanged.
    fun toPnrSummary() = ADPnrInfo(pnrId, pnrNo, adultCount, childCount, infantCount, createdDateTime, eventStartDateTime)

    // Only pnrId and currency go through orEmpty, so a null there becomes an empty string; the
    // other nullable values, including the nullable Booleans, pass through as they are.
    // relatedPnrGroup and surname are not carried over, so converting to PnrInfo and back through
    // the PnrInfo constructor drops them. Messages are converted with toApiTranslatableString and
    // stay null when absent. The order differs from this class's own and must follow PnrInfo's
    // positional parameters.
    fun toPnrInfo() = PnrInfo(
        pnrId.orEmpty(),
        currency.orEmpty(),
        displayMelteDexModal,
        pnrNo,
        status,
        adultCount,
        childCount,
        infantCount,
        soldierCount,
        groupReservation,
        createdDateTime,
        optionDateTime,
        optionDateTimeZoneId,
        eventStartDateTime,
        optionExtensionId,
        allowReissue,
        allowCancelPnr,
        allowCancelOneFlight,
        allowCancelAllFlights,
        allowOpenFlight,
        allowBuyOptionTicket,
        allowSplitPnr,
        ffRedemption,
        ffRedemptionMessage?.toApiTranslatableString(),
        operationNotAllowedMessage?.toApiTranslatableString(),
        groupName,
        allPassengersInfoCompleted,
        apisNeeded,
        apisNationality,
        refundButtonEnable,
        allowGroupContactInfoUpdate,
        displayMandatorySsrSelection,
        missingSsrPassengerCount,
        personnelPnr,
        ticketNumbersNeeded
    )

    // Returns 0, the flag value for contents with no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every constructor property, mutable ones included; for relatedPnrGroup and the two
    // messages the nested classes' own equals decides. The class is final, so the is-check admits
    // only PgsPnrInfo instances, and LocalDateTime properties compare by date-time value.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsPnrInfo) return false

        if (pnrNo != other.pnrNo) return false
        if (pnrId != other.pnrId) return false
        if (status != other.status) return false
        if (createdDateTime != other.createdDateTime) return false
        if (adultCount != other.adultCount) return false
        if (childCount != other.childCount) return false
        if (infantCount != other.infantCount) return false
        if (optionDateTime != other.optionDateTime) return false
        if (optionDateTimeZoneId != other.optionDateTimeZoneId) return false
        if (eventStartDateTime != other.eventStartDateTime) return false
        if (optionExtensionId != other.optionExtensionId) return false
        if (allowReissue != other.allowReissue) return false
        if (allowCancelPnr != other.allowCancelPnr) return false
        if (allowCancelOneFlight != other.allowCancelOneFlight) return false
        if (allowBuyOptionTicket != other.allowBuyOptionTicket) return false
        if (currency != other.currency) return false
        if (ffRedemption != other.ffRedemption) return false
        if (relatedPnrGroup != other.relatedPnrGroup) return false
        if (ffRedemptionMessage != other.ffRedemptionMessage) return false
        if (soldierCount != other.soldierCount) return false
        if (operationNotAllowedMessage != other.operationNotAllowedMessage) return false
        if (groupReservation != other.groupReservation) return false
        if (surname != other.surname) return false

        if (refundButtonEnable != other.refundButtonEnable) return false
        if (allowGroupContactInfoUpdate != other.allowGroupContactInfoUpdate) return false
        if (allowOpenFlight != other.allowOpenFlight) return false
        if (allowCancelAllFlights != other.allowCancelAllFlights) return false
        if (displayMelteDexModal != other.displayMelteDexModal) return false
        if (displayMandatorySsrSelection != other.displayMandatorySsrSelection) return false
        if (allPassengersInfoCompleted != other.allPassengersInfoCompleted) return false
        if (apisNationality != other.apisNationality) return false
        if (apisNeeded != other.apisNeeded) return false
        if (groupName != other.groupName) return false
        if (missingSsrPassengerCount != other.missingSsrPassengerCount) return false
        if (personnelPnr != other.personnelPnr) return false
        if (allowSplitPnr != other.allowSplitPnr) return false
        if (ticketNumbersNeeded != other.ticketNumbersNeeded) return false

        return true
    }

    // Mixes the same properties in the same order as equals, so equal instances get equal hashes;
    // each step multiplies by 31 and adds the property's hash, with 0 for null. For example, with
    // pnrNo null and pnrId "A", the first two steps give 0 and then 31 * 0 + 65 = 65. Int overflow
    // wraps around without error.
    override fun hashCode(): Int {
        var result = pnrNo?.hashCode() ?: 0
        result = 31 * result + (pnrId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        result = 31 * result + (adultCount ?.hashCode() ?: 0)
        result = 31 * result + (childCount ?.hashCode() ?: 0)
        result = 31 * result + (infantCount ?.hashCode() ?: 0)
        result = 31 * result + (optionDateTime?.hashCode() ?: 0)
        result = 31 * result + (optionDateTimeZoneId?.hashCode() ?: 0)
        result = 31 * result + (eventStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (optionExtensionId ?.hashCode() ?: 0)
        result = 31 * result + allowReissue.hashCode()
        result = 31 * result + allowCancelPnr.hashCode()
        result = 31 * result + allowCancelOneFlight.hashCode()
        result = 31 * result + allowBuyOptionTicket.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + ffRedemption.hashCode()
        result = 31 * result + (relatedPnrGroup?.hashCode() ?: 0)
        result = 31 * result + (ffRedemptionMessage?.hashCode() ?: 0)
        result = 31 * result + (soldierCount?.hashCode() ?: 0)
        result = 31 * result + (operationNotAllowedMessage?.hashCode() ?: 0)
        result = 31 * result + groupReservation.hashCode()
        result = 31 * result + (surname?.hashCode() ?: 0)

        result = 31 * result + (refundButtonEnable?.hashCode() ?: 0)
        result = 31 * result + (allowGroupContactInfoUpdate?.hashCode() ?: 0)
        result = 31 * result + allowOpenFlight.hashCode()
        result = 31 * result + allowCancelAllFlights.hashCode()
        result = 31 * result + displayMelteDexModal.hashCode()
        result = 31 * result + displayMandatorySsrSelection.hashCode()
        result = 31 * result + allPassengersInfoCompleted.hashCode()
        result = 31 * result + apisNationality.hashCode()
        result = 31 * result + apisNeeded.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + missingSsrPassengerCount.hashCode()
        result = 31 * result + personnelPnr.hashCode()
        result = 31 * result + allowSplitPnr.hashCode()
        result = 31 * result + (ticketNumbersNeeded?.hashCode() ?: 0)

        return result
    }

    // Lists every property by name; the nested group and message objects print through their own
    // toString.
    override fun toString(): String {
        return "PGSPnrInfo(pnrNo=$pnrNo, pnrId=$pnrId, status=$status, createdDateTime=$createdDateTime, adultCount=$adultCount, childCount=$childCount, infantCount=$infantCount, optionDateTime=$optionDateTime, optionDateTimeZoneId=$optionDateTimeZoneId, eventStartDateTime=$eventStartDateTime, optionExtensionId=$optionExtensionId, allowReissue=$allowReissue, allowCancelPnr=$allowCancelPnr, allowCancelOneFlight=$allowCancelOneFlight, allowBuyOptionTicket=$allowBuyOptionTicket, currency=$currency, ffRedemption=$ffRedemption, relatedPnrGroup=$relatedPnrGroup, ffRedemptionMessage=$ffRedemptionMessage, soldierCount=$soldierCount, operationNotAllowedMessage=$operationNotAllowedMessage, groupReservation=$groupReservation, surname=$surname, refundButtonEnable=$refundButtonEnable, allowGroupContactInfoUpdate=$allowGroupContactInfoUpdate, allowOpenFlight=$allowOpenFlight, allowCancelAllFlights=$allowCancelAllFlights, displayMelteDexModal=$displayMelteDexModal, displayMandatorySsrSelection=$displayMandatorySsrSelection, allPassengersInfoCompleted=$allPassengersInfoCompleted, apisNationality=$apisNationality, apisNeeded=$apisNeeded, groupName=$groupName, missingSsrPassengerCount=$missingSsrPassengerCount, personnelPnr=$personnelPnr, allowSplitPnr=$allowSplitPnr, ticketNumbersNeeded=$ticketNumbersNeeded)"
    }

    // Writes in exactly the order createFromParcel reads, since a Parcel carries no field names;
    // changing one side without the other shifts every later read. Strings go through writeString,
    // which stores null itself, LocalDateTime values through writeSerializable, and non-null
    // Booleans as the ints 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pnrNo)
        parcel.writeString(pnrId)
        parcel.writeString(status)
        parcel.writeSerializable(createdDateTime)

        // Nullable numbers get a presence marker first: null writes [0], while adultCount = 2
        // writes [1, 2], and the reader consumes one or two ints to match.
        adultCount.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(it)}
        }

        childCount.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(it)}
        }

        infantCount.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(it)}
        }

        parcel.writeSerializable(optionDateTime)
        parcel.writeString(optionDateTimeZoneId)
        parcel.writeSerializable(eventStartDateTime)
        parcel.writeString(optionExtensionId)
        parcel.writeInt(if (allowReissue) 1 else 0)
        parcel.writeInt(if (allowCancelPnr) 1 else 0)
        parcel.writeInt(if (allowCancelOneFlight) 1 else 0)
        parcel.writeInt(if (allowBuyOptionTicket) 1 else 0)
        parcel.writeString(currency)
        parcel.writeInt(if (ffRedemption) 1 else 0)

        // Nested Parcelables use the same marker and then write themselves in place; the reader
        // rebuilds them with RelatedPnrGroup.CREATOR, so that class's own write and read must
        // agree too.
        relatedPnrGroup.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);it.writeToParcel(parcel, flags)}
        }

        ffRedemptionMessage.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);it.writeToParcel(parcel, flags)}
        }

        soldierCount.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(it)}
        }

        operationNotAllowedMessage.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);it.writeToParcel(parcel, flags)}
        }

        parcel.writeInt(if (groupReservation) 1 else 0)
        parcel.writeString(surname)

        // Nullable Booleans take one or two ints: null writes [0], false writes [1, 0] and true
        // writes [1, 1], which keeps null distinct from false.
        refundButtonEnable.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0)}
        }

        allowGroupContactInfoUpdate.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0)}
        }

        parcel.writeInt(if (allowOpenFlight) 1 else 0)
        parcel.writeInt(if (allowCancelAllFlights) 1 else 0)
        parcel.writeInt(if (displayMelteDexModal) 1 else 0)
        parcel.writeInt(if (displayMandatorySsrSelection) 1 else 0)
        parcel.writeInt(if (allPassengersInfoCompleted) 1 else 0)
        // apisNationality and groupName are non-null, so a real string is always written here,
        // which is what the reader's !! on these two reads relies on.
        parcel.writeString(apisNationality)
        parcel.writeInt(if (apisNeeded) 1 else 0)
        parcel.writeString(groupName)
        // Written raw with no marker because the property is a non-null Int; the reader takes it
        // with a single readInt.
        parcel.writeInt(missingSsrPassengerCount)
        parcel.writeInt(if (personnelPnr) 1 else 0)
        parcel.writeInt(if (allowSplitPnr) 1 else 0)
        // Last value written; the creator's final argument reads it, so any new property must be
        // appended to both ends in step.
        ticketNumbersNeeded.let {
            if (it == null) parcel.writeInt(0)  else {parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0)}
        }
    }

    // Rebuilds an instance through the primary constructor with positional arguments; Kotlin
    // evaluates arguments left to right, so the argument order is the read order and must mirror
    // writeToParcel.
    class PgsPnrInfoCreator : Parcelable.Creator<PgsPnrInfo> {
        override fun createFromParcel(source: Parcel): PgsPnrInfo {
            // Each if (readInt() == 0) null else ... reads the presence marker and reads the value
            // only when the marker is nonzero, consuming the same one or two ints the writer
            // produced. The casts to LocalDateTime? accept the null that writeSerializable stores
            // for a missing date.
            return PgsPnrInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as LocalDateTime?,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readSerializable() as LocalDateTime?,
                source.readString(),
                source.readSerializable() as LocalDateTime?,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else RelatedPnrGroup.CREATOR.createFromParcel(source) ,
                if (source.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readInt() != 0, //allowOpenFlight
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                if(source.readInt() == 0) null else source.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<PgsPnrInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsPnrInfo> = PgsPnrInfoCreator()
    }

}
