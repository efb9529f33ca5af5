/*
 * Holds the total amount model, the exit-seat regulation and IFE check flags, per-flow flex seat
 * modal flags and the passenger selections, and carries them through a Parcel. writeToParcel and
 * createFromParcel must keep the same order: the amount model, two ints read as booleans, a count
 * followed by that many pairs, then the selection storage.
 */
package app.seat.inject

import android.os.Parcel
import android.os.Parcelable
import app.point.offer.AbstractTotalAmountPresenter
import app.ssr.fare.TotalAmountUiModel
import seat.passenger.SeatPassengerSelectionStorage

class SeatReissueState(
    override val totalAmountUIModel: TotalAmountUiModel,
    var exitSeatRegulationShown: Boolean = false,
    var ifeAvailabilityChecked: Boolean = false,
    var flexSeatModalShownList: List<FlexSeatModalVisibilityStatusPair> = listOf(
        FlexSeatModalVisibilityStatusPair(1, false),
        FlexSeatModalVisibilityStatusPair(3, false),
        FlexSeatModalVisibilityStatusPair(2, false),
    ),
    var passengerSelectionList: SeatPassengerSelectionStorage = SeatPassengerSelectionStorage(
        arrayListOf(),
    )
) : AbstractTotalAmountPresenter<SeatSelectionView>(totalAmountUIModel), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        totalAmountUIModel.writeToParcel(dest, flags)
        dest.writeInt(if (exitSeatRegulationShown) 1 else 0)
        dest.writeInt(if (ifeAvailabilityChecked) 1 else 0)
        dest.run {
            // The size prefix tells the creator how many pairs to read; writing the pairs without
            // it would leave them unreadable.
            writeInt(flexSeatModalShownList.size)
            flexSeatModalShownList.forEach { it.writeToParcel(dest, flags) }
        }
        passengerSelectionList.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SeatReissueState> = SeatReissueStateCreator()
    }

    class SeatReissueStateCreator : Parcelable.Creator<SeatReissueState> {
        override fun createFromParcel(source: Parcel): SeatReissueState {
            return SeatReissueState(
                totalAmountUIModel = TotalAmountUiModel.CREATOR.createFromParcel(source),
                exitSeatRegulationShown = source.readInt() != 0,
                ifeAvailabilityChecked = source.readInt() != 0,
                flexSeatModalShownList = with(source) {
                    (0 until readInt()).map {
                        FlexSeatModalVisibilityStatusPair.CREATOR.createFromParcel(source)
                    }
                },
                passengerSelectionList = SeatPassengerSelectionStorage.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SeatReissueState?>(size)
    }
}
