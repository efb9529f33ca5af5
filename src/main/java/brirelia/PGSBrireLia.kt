/*
 * Holds one special-equipment offer for a passenger on a segment, with its price, its limit and
 * the amounts selected and submitted. The secondary constructor builds it from the API DTO and
 * maps a null code to an empty string. equals and hashCode are written by hand so that
 * submittedAmount is left out of both. isSameItem matches only on code, segment, passenger and the
 * identity of ssrType.
 */
package brirelia

import android.os.Parcelable
import api.dto.BrireLia as SpecialEquipmentDto
import app.localization.getString
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.SsrType2 as SsrTypeModel
import app.model3.TranslatableString
import app.util4.orZero
import kotlinx.parcelize.Parcelize

@Parcelize
data class PGSBrireLia(
    val code: String,
    val price: FareAmount,
    val limitAmount: Int,
    val equipmentName: TranslatableString,
    val selectedAmount: Int = 0,
    val submittedAmount: Int = 0,
    val ssrType: SsrTypeModel? = null,
    val passenger: Passenger? = null,
    val segmentId: String? = null,
    val inPackageAmount: Int = 0
) : Parcelable {

    /**
     * Selected minus submitted; this is negative when more is submitted than selected, for example
     * 1 - 3 = -2.
     */
    val remainingAmount: Int
        get() = selectedAmount - submittedAmount

    /**
     * selectedAmount, submittedAmount and inPackageAmount start at zero here.
     */
    constructor(
        equipment: SpecialEquipmentDto,
        passenger: Passenger? = null,
        segmentId: String? = null
    ) : this(
        code = equipment.code.orEmpty(),
        price = FareAmount(equipment.fare),
        limitAmount = equipment.equipmentLimit.orZero(),
        equipmentName = TranslatableString(equipment.equipmentName),
        passenger = passenger,
        segmentId = segmentId,
        ssrType = equipment.ssrType?.let { SsrTypeModel.fromSsrType(it, equipment.code) }
    )

    fun getName(): String = getString(equipmentName)

    /**
     * Ignores price, name and amounts; ssrType is compared by reference, so two equal but distinct
     * instances do not match.
     */
    fun isSameItem(other: PGSBrireLia): Boolean {
        return code == other.code &&
                segmentId == other.segmentId &&
                passenger == other.passenger &&
                ssrType === other.ssrType
    }

    // submittedAmount is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PGSBrireLia

        if (equipmentName != other.equipmentName) return false
        if (code != other.code) return false
        if (price != other.price) return false
        if (limitAmount != other.limitAmount) return false
        if (ssrType != other.ssrType) return false
        if (passenger != other.passenger) return false
        if (segmentId != other.segmentId) return false
        if (inPackageAmount != other.inPackageAmount) return false
        return selectedAmount == other.selectedAmount
    }

    /**
     * Combines the same fields that equals compares, so objects that differ only in
     * submittedAmount hash alike.
     */
    override fun hashCode(): Int {
        var result = equipmentName.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + limitAmount
        result = 31 * result + (ssrType?.hashCode() ?: 0)
        result = 31 * result + (passenger?.hashCode() ?: 0)
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + inPackageAmount
        result = 31 * result + selectedAmount
        return result
    }

}
