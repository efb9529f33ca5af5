/*
 * Holds one check-in record so it can be passed between Android components, either copied from the
 * API response object or read back from a Parcel. The secondary constructor copies each response
 * field across and wraps the nested pdbgSsr in a PgsPdbgSsr. A Parcel carries no field names, so
 * writeToParcel and CheckinDataCreator must write and read the fields in the same order. Nullable
 * Booleans and the nested object each go out as a presence int followed by their value. equals and
 * hashCode cover the same fifteen fields, so instances compare by value.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CheckinData as CheckinDataResponse
import app.util4.orZero

class CheckinData(
	val seatPurchased: Boolean?,
	val couponId: String?,
	val couponStatus: String?,
	val barcodeData: String?,
	val encryptedText: String?,
	val seat: String?,
	val sequence: String?,
	val checkinCompleted: Boolean?,
	val ssrCodeList: List<String>?,
	val boardingZone: String?,
	val pnrNo: String?,
	val pnrId: String?,
	val ffBooking: Boolean,
	val autoCheckin: Boolean,
	val pdbgSsr: PgsPdbgSsr?,
): Parcelable {
	
	/**
	 * pdbgSsr always gets a new PgsPdbgSsr here, so an instance built from a response never has a
	 * null pdbgSsr; the ssrCodeList reference is assigned as is.
	 */
	constructor(checkinData: CheckinDataResponse) : this(
		seatPurchased = checkinData.seatPurchased,
		couponId = checkinData.couponId,
		couponStatus = checkinData.couponStatus,
		barcodeData = checkinData.barcodeData,
		encryptedText = checkinData.encryptedText,
		seat = checkinData.seat,
		sequence = checkinData.sequence,
		checkinCompleted = checkinData.checkinCompleted,
		ssrCodeList = checkinData.ssrCodeList,
		boardingZone = checkinData.boardingZone,
		pnrNo = checkinData.pnrNo,
		pnrId = checkinData.pnrId,
		ffBooking = checkinData.ffBooking,
		autoCheckin = checkinData.autoCheckin,
		pdbgSsr = PgsPdbgSsr(checkinData.pdbgSsr),
	)
	
	override fun describeContents(): Int = 0
	
	/**
	 * Compares every field, using List equality for ssrCodeList and PgsPdbgSsr's own equals for
	 * pdbgSsr; a new field must also be added to hashCode, toString and both parcel methods.
	 */
	override fun equals(other: Any?): Boolean =
		this === other || (
				other is CheckinData &&
						seatPurchased == other.seatPurchased &&
						couponId == other.couponId &&
						couponStatus == other.couponStatus &&
						barcodeData == other.barcodeData &&
						encryptedText == other.encryptedText &&
						seat == other.seat &&
						sequence == other.sequence &&
						checkinCompleted == other.checkinCompleted &&
						ssrCodeList == other.ssrCodeList &&
						boardingZone == other.boardingZone &&
						pnrNo == other.pnrNo &&
						pnrId == other.pnrId &&
						ffBooking == other.ffBooking &&
						autoCheckin == other.autoCheckin &&
						pdbgSsr == other.pdbgSsr
				)
	
	/**
	 * Folds each field's hash in declaration order with the multiply-by-31 step, so instances that
	 * are equal under equals get the same result; nullable hashes go through orZero before being
	 * added.
	 */
	override fun hashCode(): Int {
		var result = seatPurchased?.hashCode().orZero()
		result = 31 * result + couponId?.hashCode().orZero()
		result = 31 * result + couponStatus?.hashCode().orZero()
		result = 31 * result + barcodeData?.hashCode().orZero()
		result = 31 * result + encryptedText?.hashCode().orZero()
		result = 31 * result + seat?.hashCode().orZero()
		result = 31 * result + sequence?.hashCode().orZero()
		result = 31 * result + checkinCompleted?.hashCode().orZero()
		result = 31 * result + ssrCodeList?.hashCode().orZero()
		result = 31 * result + boardingZone?.hashCode().orZero()
		result = 31 * result + pnrNo?.hashCode().orZero()
		result = 31 * result + pnrId?.hashCode().orZero()
		result = 31 * result + ffBooking.hashCode()
		result = 31 * result + autoCheckin.hashCode()
		result = 31 * result + pdbgSsr?.hashCode().orZero()
		return result
	}
	
	override fun toString(): String =
		"PGSCheckinData("
			.plus("seatPurchased=").plus(seatPurchased).plus(", ")
			.plus("couponId=").plus(couponId).plus(", ")
			.plus("couponStatus=").plus(couponStatus).plus(", ")
			.plus("barcodeData=").plus(barcodeData).plus(", ")
			.plus("encryptedText=").plus(encryptedText).plus(", ")
			.plus("seat=").plus(seat).plus(", ")
			.plus("sequence=").plus(sequence).plus(", ")
			.plus("checkinCompleted=").plus(checkinCompleted).plus(", ")
			.plus("ssrCodeList=").plus(ssrCodeList).plus(", ")
			.plus("boardingZone=").plus(boardingZone).plus(", ")
			.plus("pnrNo=").plus(pnrNo).plus(", ")
			.plus("pnrId=").plus(pnrId).plus(", ")
			.plus("ffBooking=").plus(ffBooking).plus(", ")
			.plus("autoCheckin=").plus(autoCheckin).plus(", ")
			.plus("pdbgSsr=").plus(pdbgSsr)
			.plus(")")
	
	override fun writeToParcel(dest: Parcel, flags: Int) =
		dest.run {
			// A nullable Boolean takes one or two ints: 0 for null, or 1 followed by 1 or 0 for
			// the value. For example, false writes 1, 0 and null writes only 0.
			if(seatPurchased == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if(seatPurchased) 1 else 0)
			}
			writeString(couponId)
			writeString(couponStatus)
			writeString(barcodeData)
			writeString(encryptedText)
			writeString(seat)
			writeString(sequence)
			if(checkinCompleted == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if(checkinCompleted) 1 else 0)
			}
			// writeStringList encodes a null list itself, and createStringArrayList on the read
			// side gives null back for it, so no separate flag is written.
			writeStringList(ssrCodeList)
			writeString(boardingZone)
			writeString(pnrNo)
			writeString(pnrId)
			writeInt(if(ffBooking) 1 else 0)
			writeInt(if(autoCheckin) 1 else 0)
			// The presence int lets the reader skip PgsPdbgSsr.CREATOR entirely when the field was
			// null.
			if(pdbgSsr == null) {
				writeInt(0)
			} else {
				writeInt(1)
				pdbgSsr.writeToParcel(this, flags)
			}
		}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CheckinData> = CheckinDataCreator()
	}
	
	class CheckinDataCreator: Parcelable.Creator<CheckinData> {
		
		/**
		 * Reads in exactly the order writeToParcel wrote. Each takeIf/let pair reads the value int
		 * only when the presence flag was nonzero, so a 0 flag yields null without consuming a
		 * value slot.
		 */
		override fun createFromParcel(parcel: Parcel): CheckinData =
			CheckinData(
				seatPurchased = parcel.readInt()
					.takeIf { it != 0 }
					?.let { parcel.readInt() != 0 },
				couponId = parcel.readString(),
				couponStatus = parcel.readString(),
				barcodeData = parcel.readString(),
				encryptedText = parcel.readString(),
				seat = parcel.readString(),
				sequence = parcel.readString(),
				checkinCompleted = parcel.readInt()
					.takeIf { it != 0 }
					?.let { parcel.readInt() != 0 },
				ssrCodeList = parcel.createStringArrayList(),
				boardingZone = parcel.readString(),
				pnrNo = parcel.readString(),
				pnrId = parcel.readString(),
				ffBooking = parcel.readInt() != 0,
				autoCheckin = parcel.readInt() != 0,
				pdbgSsr = parcel.readInt()
					.takeIf { it != 0 }
					?.let { PgsPdbgSsr.CREATOR.createFromParcel(parcel) },
			)
		
		override fun newArray(size: Int): Array<CheckinData?> = arrayOfNulls(size)
	}
}
