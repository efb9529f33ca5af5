/*
 * Holds a member's point totals and up to three amounts of points due to expire, each paired with
 * its expiry date. Gson fills it from JSON keys "b" to "j", the secondary constructor fills it
 * from an API response, and the creator fills it from a Parcel. writeToParcel and
 * MemberCardDetailCreator.createFromParcel share one binary layout: six Doubles, each as a
 * presence int plus its value, then three serialized dates. A Parcel carries no field names, so
 * both sides must keep the same field order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberCardDetailResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime

class MemberCardDetail(
	@SerializedName(value = "b") val totalPoints: Double?,
	@SerializedName(value = "c") private val totalPointsSinceEnrolment: Double?,
	@SerializedName(value = "d") private val redeemedMiles: Double?,
	@SerializedName(value = "e") val pointsToExpire1: Double?,
	@SerializedName(value = "f") val pointsToExpire2: Double?,
	@SerializedName(value = "g") val pointsToExpire3: Double?,
	@SerializedName(value = "h") val pointsToExpireDate1: LocalDateTime?,
	@SerializedName(value = "i") val pointsToExpireDate2: LocalDateTime?,
	@SerializedName(value = "j") val pointsToExpireDate3: LocalDateTime?
) : Parcelable {
	/**
	 * Copies the nine response fields one to one without conversion, so any null in the response
	 * stays null here.
	 */
	constructor(memberCardDetailResponse: MemberCardDetailResponse): this(
		totalPoints=memberCardDetailResponse.totalPoints,
		totalPointsSinceEnrolment=memberCardDetailResponse.totalPointsSinceEnrolment,
		redeemedMiles=memberCardDetailResponse.redeemedMiles,
		pointsToExpire1=memberCardDetailResponse.pointsToExpire1,
		pointsToExpire2=memberCardDetailResponse.pointsToExpire2,
		pointsToExpire3=memberCardDetailResponse.pointsToExpire3,
		pointsToExpireDate1=memberCardDetailResponse.pointsToExpireDate1,
		pointsToExpireDate2=memberCardDetailResponse.pointsToExpireDate2,
		pointsToExpireDate3=memberCardDetailResponse.pointsToExpireDate3
	)
	override fun describeContents(): Int = 0
	// Doubles are compared with equals(), not IEEE 754 semantics
	override fun equals(obj: Any?): Boolean {
		if (this === obj) {
			return true
		} else if (obj !is MemberCardDetail) {
			return false
		} else if ((totalPoints as Any?) != obj.totalPoints) {
			return false
		} else if ((totalPointsSinceEnrolment as Any?) != obj.totalPointsSinceEnrolment) {
			return false
		} else if ((redeemedMiles as Any?) != obj.redeemedMiles) {
			return false
		} else if ((pointsToExpire1 as Any?) != obj.pointsToExpire1) {
			return false
		} else if ((pointsToExpire2 as Any?) != obj.pointsToExpire2) {
			return false
		} else if ((pointsToExpire3 as Any?) != obj.pointsToExpire3) {
			return false
		} else if (pointsToExpireDate1 != obj.pointsToExpireDate1) {
			return false
		} else if (pointsToExpireDate2 != obj.pointsToExpireDate2) {
			return false
		} else if (pointsToExpireDate3 != obj.pointsToExpireDate3) {
			return false
		} else {
			return true
		}
	}
	override fun hashCode(): Int {
		// Combines all nine fields with multiplier 31, and a null field adds 0. An object with
		// only totalPoints set hashes to totalPoints.hashCode() times 31^8, with Int overflow
		// wrapping. Double.hashCode agrees with the boxed equality in equals, so equal objects
		// hash alike.
		var hashCode = totalPoints?.hashCode() ?: 0
		hashCode = hashCode * 31 + (totalPointsSinceEnrolment?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (redeemedMiles?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpire1?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpire2?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpire3?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpireDate1?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpireDate2?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (pointsToExpireDate3?.hashCode() ?: 0)
		return hashCode
	}
	override fun toString(): String  =	"PGSMemberCardDetail(totalPoints=$totalPoints, totalPointsSinceEnrolment=$totalPointsSinceEnrolment, " +
		"redeemedMiles=$redeemedMiles, pointsToExpire1=$pointsToExpire1, pointsToExpire2=$pointsToExpire2, pointsToExpire3=$pointsToExpire3, " +
		"pointsToExpireDate1=$pointsToExpireDate1, pointsToExpireDate2=$pointsToExpireDate2, pointsToExpireDate3=$pointsToExpireDate3)"
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable Double is written as an int flag, 0 for null and 1 for present, followed
		// by the value only when present. A null totalPoints takes one int, and a value such as
		// 1500.0 takes an int 1 and a double.
		if (totalPoints == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(totalPoints)
		}
		if (totalPointsSinceEnrolment == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(totalPointsSinceEnrolment)
		}
		if (redeemedMiles == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(redeemedMiles)
		}
		if (pointsToExpire1 == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(pointsToExpire1)
		}
		if (pointsToExpire2 == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(pointsToExpire2)
		}
		if (pointsToExpire3 == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(pointsToExpire3)
		}
		// Dates go through Java serialization, which records null by itself, so no flag precedes
		// them. createFromParcel casts each one back to LocalDateTime.
		parcel.writeSerializable(pointsToExpireDate1 as Serializable?)
		parcel.writeSerializable(pointsToExpireDate2 as Serializable?)
		parcel.writeSerializable(pointsToExpireDate3 as Serializable?)
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MemberCardDetail> = MemberCardDetailCreator()
	}
	class MemberCardDetailCreator: Parcelable.Creator<MemberCardDetail> {
		/**
		 * Kotlin evaluates named arguments in the order written at the call site. Listing them in
		 * the same order as writeToParcel keeps reads aligned with writes, and reordering these
		 * lines would misread every field after the move.
		 */
		override fun createFromParcel(parcel: Parcel): MemberCardDetail = MemberCardDetail(
			totalPoints=if (parcel.readInt() == 0) null else parcel.readDouble(),
			totalPointsSinceEnrolment=if (parcel.readInt() == 0) null else parcel.readDouble(),
			redeemedMiles=if (parcel.readInt() == 0) null else parcel.readDouble(),
			pointsToExpire1=if (parcel.readInt() == 0) null else parcel.readDouble(),
			pointsToExpire2=if (parcel.readInt() == 0) null else parcel.readDouble(),
			pointsToExpire3=if (parcel.readInt() == 0) null else parcel.readDouble(),
			pointsToExpireDate1=(parcel.readSerializable() as LocalDateTime?),
			pointsToExpireDate2=(parcel.readSerializable() as LocalDateTime?),
			pointsToExpireDate3=(parcel.readSerializable() as LocalDateTime?)
		)
		/**
		 * Returns an array of the requested size filled with nulls; the parameter is the array
		 * length despite its name.
		 */
		override fun newArray(parcel: Int): Array<MemberCardDetail?> = arrayOfNulls(parcel)
	}
}
