/*
 * Carries the meal choices for one flight segment as a Parcelable value: the create extension
 * builds it from a catering availability response, and writeToParcel and CREATOR move it across a
 * Parcel. Equality, hash and text form are written out field by field and cover all nine
 * constructor properties. Writing and reading must keep the same field order, because a Parcel
 * holds no field names.
 */
package app.ssr.meal

import android.os.Parcel
import android.os.Parcelable
import api.dto.CateringAvailabilityResponse
import app.booking.model.PgsCateringGroup
import app.model3.TranslatableString
import app.util4.BooleanUtils

/**
 * bundleId, bundleName and freeMealMessage are null when the response has no meal for the segment;
 * the other properties always hold a value.
 */
class MealUiModel(
    val bundleId: String?,
    val bundleName: TranslatableString?,
    val freeMealMessage: TranslatableString?,
    val isMealRequired: Boolean,
    val productCategory: String,
    val segmentId: String,
    val cateringGroup: List<PgsCateringGroup>,
    val disableSsrs: Boolean,
    val disableSsrReason: TranslatableString
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Two models are equal only when every property matches; cateringGroup is compared as a List,
     * so the same groups in a different order count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealUiModel) return false
        if (bundleId != other.bundleId) return false
        if (bundleName != other.bundleName) return false
        if (freeMealMessage != other.freeMealMessage) return false
        if (isMealRequired != other.isMealRequired) return false
        if (productCategory != other.productCategory) return false
        if (segmentId != other.segmentId) return false
        if (cateringGroup != other.cateringGroup) return false
        if (disableSsrs != other.disableSsrs) return false
        if (disableSsrReason != other.disableSsrReason) return false
        return true
    }

    /**
     * Folds each property into the result with the factor 31, in the same order as equals, so
     * equal models give equal hashes; a null property adds 0.
     */
    override fun hashCode(): Int {
        var result = bundleId?.hashCode() ?: 0
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (freeMealMessage?.hashCode() ?: 0)
        result = 31 * result + isMealRequired.hashCode()
        result = 31 * result + productCategory.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + cateringGroup.hashCode()
        result = 31 * result + disableSsrs.hashCode()
        result = 31 * result + disableSsrReason.hashCode()
        return result
    }

    override fun toString(): String {
        return "MealUIModel(bundleId=$bundleId, bundleName=$bundleName, freeMealMessage=$freeMealMessage, isMealRequired=$isMealRequired, productCategory=$productCategory, segmentId=$segmentId, cateringGroup=$cateringGroup, disableSsrs=$disableSsrs, disableSsrReason=$disableSsrReason)"
    }

    /**
     * Booleans are written as 1 or 0. The group list is written as its size followed by each
     * group's own fields, with no marker between them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bundleId)
        dest.writeParcelable(bundleName, flags)
        dest.writeParcelable(freeMealMessage, flags)
        dest.writeInt(if (isMealRequired) 1 else 0)
        dest.writeString(productCategory)
        dest.writeString(segmentId)
        with(cateringGroup){
            dest.writeInt(this.size)
            forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (disableSsrs) 1 else 0)
        dest.writeParcelable(disableSsrReason, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MealUiModel> {
            // Reads back in exactly the order writeToParcel wrote; a missing productCategory,
            // segmentId or disableSsrReason throws at the !! asserts.
            override fun createFromParcel(source: Parcel): MealUiModel {
                val bundleId = source.readString()
                val bundleName = source.readParcelable<TranslatableString>(MealUiModel::class.java.classLoader)
                val freeMealMessage = source.readParcelable<TranslatableString>(MealUiModel::class.java.classLoader)
                val isMealRequired = source.readInt() != 0
                val productCategory = source.readString()
                val segmentId = source.readString()
                val cateringGroupSize = source.readInt()
                // The list is presized to the count written before the groups; a count of zero
                // leaves it empty and reads no group data.
                val cateringGroup = ArrayList<PgsCateringGroup>(cateringGroupSize)
                repeat(cateringGroupSize) {
                    cateringGroup.add(PgsCateringGroup.CREATOR.createFromParcel(source))
                }
                val disableSsrs = source.readInt() != 0
                val disableSsrReason =
                    source.readParcelable<TranslatableString>(MealUiModel::class.java.classLoader)

                return MealUiModel(
                    bundleId = bundleId,
                    bundleName = bundleName,
                    freeMealMessage = freeMealMessage,
                    isMealRequired = isMealRequired,
                    productCategory = productCategory!!,
                    segmentId = segmentId!!,
                    cateringGroup = cateringGroup,
                    disableSsrs = disableSsrs,
                    disableSsrReason = disableSsrReason!!
                )
            }

            override fun newArray(size: Int): Array<MealUiModel?> = arrayOfNulls(size)
        }

        /**
         * Picks the first flight entry whose segmentId matches. For example, with entries for
         * segments A and B, create(B) takes B's meal, while create(C) finds none and gives null
         * bundle fields, an empty productCategory and no catering groups. The raw disableSsrs
         * value is handed to each group, while the model stores it through BooleanUtils.isTrue.
         */
        fun CateringAvailabilityResponse.create(segmentId: String, isMealRequired: Boolean): MealUiModel {
            val meal = cateringFlightList?.firstOrNull { it.segmentId == segmentId }?.meal
            return MealUiModel(
                bundleId = meal?.bundleId,
                bundleName = meal?.bundleName?.let { TranslatableString(it) },
                freeMealMessage = meal?.freeMealMessage?.let { TranslatableString(it) },
                isMealRequired = isMealRequired,
                productCategory = meal?.productCategory.orEmpty(),
                segmentId = segmentId,
                cateringGroup = meal?.cateringGroupList?.map { PgsCateringGroup(it, disableSsrs) }
                    .orEmpty(),
                disableSsrs = BooleanUtils.isTrue(disableSsrs),
                disableSsrReason = TranslatableString(disableSsrReason)
            )
        }
    }
}
