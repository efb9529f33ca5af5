/*
 * Describes the barcode list screen: toolbar, a flight header, the barcode entries, and flags for
 * the wallet dialog, share sheet, passenger list and saved tooltip. The secondary constructor
 * builds the state from a ZenvaLorListUiModel by taking the header from the first entry and
 * putting the model's announcement on every barcode. Parcel support mirrors writes and reads in
 * one order: nested models are written inline, the list is prefixed by its size, and each boolean
 * is stored as an int.
 */
package app.boarding.barcode

import android.os.Parcel
import android.os.Parcelable
import app.mvp.presenter.ToolbarModel
import app.torrenor.AnnouncementSpannableBuilder
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel

data class ZenvaLorListUIState(
    val toolbarModel: ToolbarModel = ToolbarModel(),
    val zenvaLorFlightInformation: ZenvaLorFlightInformation = ZenvaLorFlightInformation(),
    val zenvaLorDetailsList: List<BarcodeDetails> = emptyList(),
    val segmentId: String = "",
    val googleWalletJwtToken: String = "",
    val fromOfflineMode: Boolean = false,
    val fromDeeplink: Boolean = false,
    val showSaveWalletDialog: Boolean = false,
    val showShareBottomSheet: Boolean = false,
    val showPassengerList: Boolean = true,
    val showBarcodeSavedTooltip: Boolean = false
) : Parcelable {

    /**
     * Only the toolbar, header, barcode list and offline flag come from the arguments. segmentId,
     * googleWalletJwtToken, fromDeeplink and the dialog flags keep their defaults, so
     * showPassengerList starts as true.
     */
    constructor(uiModel: ZenvaLorListUiModel, toolbarModel: ToolbarModel) : this(
        toolbarModel = toolbarModel,
        zenvaLorFlightInformation = flightInformationOf(uiModel),
        // Each barcode gets the current announcement
        zenvaLorDetailsList = uiModel.uiModelList.map {
            // copy replaces only the announcement, so each entry keeps its own passenger and
            // barcode fields.
            it.copy(announcement = uiModel.announcement)
        },
        fromOfflineMode = uiModel.fromOfflineMode
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        toolbarModel.writeToParcel(dest, flags)
        zenvaLorFlightInformation.writeToParcel(dest, flags)
        // The size prefix tells the reader how many entries to read. An empty list writes 0, and
        // the reader then adds nothing.
        dest.writeInt(zenvaLorDetailsList.size)
        zenvaLorDetailsList.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(segmentId)
        dest.writeString(googleWalletJwtToken)
        // Booleans become 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (fromOfflineMode) 1 else 0)
        dest.writeInt(if (fromDeeplink) 1 else 0)
        dest.writeInt(if (showSaveWalletDialog) 1 else 0)
        dest.writeInt(if (showShareBottomSheet) 1 else 0)
        dest.writeInt(if (showPassengerList) 1 else 0)
        dest.writeInt(if (showBarcodeSavedTooltip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenvaLorListUIState> =
            object : Parcelable.Creator<ZenvaLorListUIState> {
                // Fields must be read in exactly the order writeToParcel wrote them, because a
                // Parcel has no field names to match on.
                override fun createFromParcel(parcel: Parcel): ZenvaLorListUIState {
                    return ZenvaLorListUIState(
                        toolbarModel = ToolbarModel.CREATOR.createFromParcel(parcel),
                        zenvaLorFlightInformation = ZenvaLorFlightInformation.CREATOR.createFromParcel(parcel),
                        zenvaLorDetailsList = parcel.readInt().let { size ->
                            ArrayList<BarcodeDetails>(size).apply {
                                repeat(size) { add(BarcodeDetails.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        segmentId = parcel.readString()!!,
                        googleWalletJwtToken = parcel.readString()!!,
                        fromOfflineMode = parcel.readInt() != 0,
                        fromDeeplink = parcel.readInt() != 0,
                        showSaveWalletDialog = parcel.readInt() != 0,
                        showShareBottomSheet = parcel.readInt() != 0,
                        showPassengerList = parcel.readInt() != 0,
                        showBarcodeSavedTooltip = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ZenvaLorListUIState?> = arrayOfNulls(size)
            }

        /**
         * The header uses only the first barcode entry. For example, with three passengers on one
         * flight, the times, ports and terminals come from the first passenger's entry. With an
         * empty list, every string field becomes "", flightDuration and pnrNo become null, and the
         * announcement is still taken from the model.
         */
        private fun flightInformationOf(uiModel: ZenvaLorListUiModel): ZenvaLorFlightInformation {
            return ZenvaLorFlightInformation(
                arrivalTime = uiModel.uiModelList.firstOrNull()?.arrivalTime.orEmpty(),
                departureTime = uiModel.uiModelList.firstOrNull()?.departureTime.orEmpty(),
                arrivalPortName = uiModel.uiModelList.firstOrNull()?.arrivalPortName.orEmpty(),
                departurePortName = uiModel.uiModelList.firstOrNull()?.departurePortName.orEmpty(),
                arrivalPortCode = uiModel.uiModelList.firstOrNull()?.arrivalPortCode.orEmpty(),
                departurePortCode = uiModel.uiModelList.firstOrNull()?.departurePortCode.orEmpty(),
                flightNumber = uiModel.uiModelList.firstOrNull()?.flightNumber.orEmpty(),
                departureDate = uiModel.uiModelList.firstOrNull()?.departureDate.orEmpty(),
                arrivalTerminal = uiModel.uiModelList.firstOrNull()?.arrivalTerminal.orEmpty(),
                departureTerminal = uiModel.uiModelList.firstOrNull()?.departureTerminal.orEmpty(),
                flightDuration = uiModel.uiModelList.firstOrNull()?.flightDuration,
                pnrNo = uiModel.uiModelList.firstOrNull()?.pnrNo,
                announcement = uiModel.announcement,
                announcementText = uiModel.announcement?.let {
                    // The built announcement text is converted to a String with toString, so only
                    // its characters are stored. The value is null when there is no announcement
                    // or when the builder returns null.
                    AnnouncementSpannableBuilder.buildImportantAnnouncementText(it)?.toString()
                }
            )
        }
    }
}
