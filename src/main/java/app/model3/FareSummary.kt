/*
 * Carries a fare total and its breakdown through a Parcel, built from a reissue fare calculation
 * response or rebuilt by FareSummaryCreator. Each nullable field is written as a presence int
 * before its data, and each list adds a size int, so the reader and the writer must keep the same
 * order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ReissueCalculateFareResponse

class FareSummary(
	val totalFare: FareAmount? = null,
	val totalFareList: List<FareAmount?>? = null,
	val totalFareDetailList: List<Fare>?,
): Parcelable {
	
	/**
	 * This path never fills totalFareList and always builds a FareAmount for totalFare, even when
	 * response.totalFare is null.
	 */
	constructor(response: ReissueCalculateFareResponse): this(
		totalFare = FareAmount(response.totalFare),
		totalFareList = null,
		totalFareDetailList = response.totalFareDetailList?.map { Fare(it) },
	)
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int) =
		dest.run {
			if(totalFare == null) {
				writeInt(0)
			} else {
				writeInt(1)
				totalFare.writeToParcel(this, flags)
			}
			// Elements of totalFareList may be null, so each element gets its own flag. For
			// example, the list [a, null] writes 1, 2, 1, a's data, 0.
			if(totalFareList == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(totalFareList.size)
				totalFareList.forEach {
					if(it == null) {
						writeInt(0)
					} else {
						writeInt(1)
						it.writeToParcel(this, flags)
					}
				}
			}
			// Detail entries are non-null, so no per-element flag is written here.
			if(totalFareDetailList == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(totalFareDetailList.size)
				totalFareDetailList.forEach { it.writeToParcel(this, flags) }
			}
		}
	
	companion object {
		
		@JvmField
		val CREATOR: Parcelable.Creator<FareSummary> = FareSummaryCreator()
	}
	
	class FareSummaryCreator: Parcelable.Creator<FareSummary> {
		
		override fun createFromParcel(parcel: Parcel): FareSummary =
			FareSummary(
				totalFare = parcel.readInt()
					.takeIf { it != 0 }
					?.let { FareAmount.CREATOR.createFromParcel(parcel) },
				totalFareList = parcel.readInt()
					.takeIf { it != 0 }
					?.let {
						// List calls init once per index in order, so each call reads the next
						// element from the parcel.
						List(
							size = parcel.readInt(),
							init = {
								if(parcel.readInt() == 0) null
								else FareAmount.CREATOR.createFromParcel(parcel)
							}
						)
					},
				totalFareDetailList = parcel.readInt()
					.takeIf { it != 0 }
					?.let { List(size = parcel.readInt(), init = { Fare.CREATOR.createFromParcel(parcel) }) },
			)
		
		override fun newArray(size: Int): Array<FareSummary?> = arrayOfNulls(size)
	}
}
