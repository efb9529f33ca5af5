/*
 * Describes one seat-availability group: its translated name, seat rows, info texts, colour string
 * and per-passenger fare ranges, taken from the API object or a Parcel. The API constructor maps
 * each nested API object to its model counterpart and leaves absent lists null rather than empty.
 * writeToParcel and SeatAvailabilityGroupTypeCreator.createFromParcel share one layout in field
 * order. Each nested object is written by its own writeToParcel and read back by its type's
 * CREATOR, so every element type must read exactly what it wrote, or all later fields shift.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class SeatAvailabilityGroupType(
	val groupTypeName: TranslatableString?,
	val seatTypeList: List<SeatRow>?,
	val groupInfoList: List<TranslatableString>?,
	val groupTypeColor: String?,
	val passengerSeatGroupFareRangeList: List<PassengerSeatGroupFareRange>?
): Parcelable {
	constructor(seatAvailabilityGroupType: api.dto.SeatAvailabilityGroupType): this(
		groupTypeName=seatAvailabilityGroupType.groupTypeName?.let{TranslatableString(it)},
		seatTypeList=seatAvailabilityGroupType.seatTypeList?.map{SeatRow(it, TranslatableString(seatAvailabilityGroupType.groupTypeName))},
		groupInfoList=seatAvailabilityGroupType.groupInfoList?.map{TranslatableString(it)},
		groupTypeColor=seatAvailabilityGroupType.groupTypeColor,
		passengerSeatGroupFareRangeList=seatAvailabilityGroupType.passengerSeatGroupFareRangeList?.map{PassengerSeatGroupFareRange(it)}
	)
	override fun describeContents(): Int = 0
	override fun equals(obj: Any?): Boolean {
		if (this === obj) {
			return true
		} else if (obj !is SeatAvailabilityGroupType) {
			return false
		} else if (groupTypeName != obj.groupTypeName) {
			// List equality compares elements pairwise in order, so the same rows in a different
			// order make two groups unequal.
			return false
		} else if (seatTypeList != obj.seatTypeList) {
			return false
		} else if (groupInfoList != obj.groupInfoList) {
			return false
		} else if (groupTypeColor != obj.groupTypeColor) {
			return false
		} else if (passengerSeatGroupFareRangeList != obj.passengerSeatGroupFareRangeList) {
			return false
		} else {
			return true
		}
	}
	override fun hashCode(): Int {
		var hashCode = groupTypeName?.hashCode() ?: 0
		hashCode = hashCode * 31 + (seatTypeList?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (groupInfoList?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (groupTypeColor?.hashCode() ?: 0)
		hashCode = hashCode * 31 + (passengerSeatGroupFareRangeList?.hashCode() ?: 0)
		return hashCode
	}
	override fun toString(): String  =	"PGSSeatAvailabilityGroupType(groupTypeName=$groupTypeName, seatTypeList=$seatTypeList, " +
		"groupInfoList=$groupInfoList, groupTypeColor=$groupTypeColor, passengerSeatGroupFareRangeList=$passengerSeatGroupFareRangeList)"
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (groupTypeName == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			groupTypeName.writeToParcel(parcel, flags)
		}
		// A non-null list is written as flag 1, then its size, then each element, so two rows
		// produce 1, 2, row, row, while null writes only 0. An empty list writes 1, 0 and so comes
		// back as an empty list, not null.
		if (seatTypeList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(seatTypeList.size)
			for (_seatTypeList in seatTypeList) {
				_seatTypeList.writeToParcel(parcel, flags)
			}
		}
		if (groupInfoList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(groupInfoList.size)
			for (_groupInfoList in groupInfoList) {
				_groupInfoList.writeToParcel(parcel, flags)
			}
		}
		// writeString encodes null on its own, so the colour needs no presence flag and is read
		// back with a plain readString.
		parcel.writeString(groupTypeColor)
		if (passengerSeatGroupFareRangeList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(passengerSeatGroupFareRangeList.size)
			for (_passengerSeatGroupFareRangeList in passengerSeatGroupFareRangeList) {
				_passengerSeatGroupFareRangeList.writeToParcel(parcel, flags)
			}
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SeatAvailabilityGroupType> = SeatAvailabilityGroupTypeCreator()
	}
	class SeatAvailabilityGroupTypeCreator: Parcelable.Creator<SeatAvailabilityGroupType> {
		override fun createFromParcel(parcel: Parcel): SeatAvailabilityGroupType = SeatAvailabilityGroupType(
			groupTypeName=if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
			seatTypeList=if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
				ArrayList<SeatRow>(count).also { _seatTypeList ->
					for (i in 0 .. count-1) {
						_seatTypeList.add(SeatRow.CREATOR.createFromParcel(parcel))
					}
				}
			},
			groupInfoList=if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
				ArrayList<TranslatableString>(count).also { _groupInfoList ->
					for (i in 0 .. count-1) {
						_groupInfoList.add(TranslatableString.CREATOR.createFromParcel(parcel))
					}
				}
			},
			groupTypeColor=parcel.readString(),
			passengerSeatGroupFareRangeList=if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
				ArrayList<PassengerSeatGroupFareRange>(count).also { _passengerSeatGroupFareRangeList ->
					for (i in 0 .. count-1) {
						_passengerSeatGroupFareRangeList.add(PassengerSeatGroupFareRange.CREATOR.createFromParcel(parcel))
					}
				}
			}
		)
		override fun newArray(parcel: Int): Array<SeatAvailabilityGroupType?> = arrayOfNulls(parcel)
	}
}
