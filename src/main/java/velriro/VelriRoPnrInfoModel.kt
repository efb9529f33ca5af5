/*
 * Parcelable UI model that pairs a header model with a passenger info card; fromPnrInfo builds it
 * from a split PNR record, and instances compare by value. writeToParcel and CREATOR must keep the
 * same order: first the header, written inline by its own writeToParcel and read back through its
 * CREATOR, then the card, written with writeParcelable and read with readParcelable.
 */
package velriro

import android.os.Parcel
import android.os.Parcelable
import api.dto.SplitPnrInfo
import app.flight.search.SearchFlightHeaderModel
import app.infocard.InfoCardUIModel

class VelriRoPnrInfoModel(
    val headerViewPnrInfoModel: SearchFlightHeaderModel,
    val infoCardViewPassengerInfoModel: InfoCardUIModel
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VelriRoPnrInfoModel) return false

        if (headerViewPnrInfoModel != other.headerViewPnrInfoModel) return false
        if (infoCardViewPassengerInfoModel != other.infoCardViewPassengerInfoModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headerViewPnrInfoModel.hashCode()
        result = 31 * result + infoCardViewPassengerInfoModel.hashCode()
        return result
    }

    override fun toString() = "VelriRoResultPnrInfoModel(" +
            "headerViewPnrInfoModel=$headerViewPnrInfoModel, " +
            "infoCardViewPassengerInfoModel=$infoCardViewPassengerInfoModel)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header is written without a class marker, so reading must call
        // SearchFlightHeaderModel.CREATOR directly rather than readParcelable.
        headerViewPnrInfoModel.writeToParcel(dest, flags)
        dest.writeParcelable(infoCardViewPassengerInfoModel, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VelriRoPnrInfoModel> {
            override fun createFromParcel(parcel: Parcel): VelriRoPnrInfoModel {
                return VelriRoPnrInfoModel(
                    SearchFlightHeaderModel.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(InfoCardUIModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<VelriRoPnrInfoModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromPnrInfo(pnrInfo: SplitPnrInfo): VelriRoPnrInfoModel {
            // A missing PNR number becomes an empty string in the header.
            val pnr = pnrInfo.pnrNo.orEmpty()

            val headerViewPnrInfoModel =
                SearchFlightHeaderModel(
                    pnrNo = pnr
                )

            val infoCardViewPassengerInfoModel =
                InfoCardUIModel.InfoCardFactory.createTicketingPassengerCard(
                    pnrInfo.ticketingPassengerList.orEmpty()
                )

            return VelriRoPnrInfoModel(
                headerViewPnrInfoModel,
                infoCardViewPassengerInfoModel
            )
        }
    }
}
