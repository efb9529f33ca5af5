/*
 * Holds everything a flow's completion screen shows: titles, messages, an image, up to three
 * action buttons, toolbar options, an optional countdown and the source that finished the flow.
 * The class is parcelled by hand. Each nullable field is written as a 0 or 1 presence int followed
 * by its data; enums are written by name, and nested models use their own parcel code. dismissible
 * and backButtonVisible are private and read through isDismissible and isBackButtonVisible.
 * Reading and writing must follow the same order, so a new field has to be added at the same
 * position in both.
 */
package app.flow.ui

import android.os.Parcel
import android.os.Parcelable
import app.cards.ImageUIModel
import app.cards.TextUIModel

data class FlowCompletionUIModel(
    val toolbarTitle: TextUIModel? = null,
    val screenTitle: TextUIModel? = null,
    val title: TextUIModel? = null,
    val firstMessage: TextUIModel? = null,
    val secondMessage: TextUIModel? = null,
    val image: ImageUIModel? = null,
    val primaryActionButtonDetails: FlowActionButtonUIModel? = null,
    val secondaryActionButtonDetails: FlowActionButtonUIModel? = null,
    val tertiaryActionButtonDetails: FlowActionButtonUIModel? = null,
    private val dismissible: Boolean = false,
    private val backButtonVisible: Boolean = true,
    val toolbarActionButton: ToolbarActionButton? = null,
    val remainingTimeInSeconds: Int? = null,
    val flowCompletionSource: FlowCompletionSource? = null
) : Parcelable {

    /**
     * Example: with toolbarTitle null and screenTitle set, the parcel starts 0, 1, screenTitle
     * data. Reading gets 0 and yields null, then gets 1 and calls the TextUIModel creator. valueOf
     * throws if the stored name is no longer a constant of the enum.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TextUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TextUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TextUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TextUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TextUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ImageUIModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FlowActionButtonUIModel.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FlowActionButtonUIModel.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FlowActionButtonUIModel.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ToolbarActionButton.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else FlowCompletionSource.valueOf(parcel.readString()!!)
    ) {
    }

    fun isDismissible(): Boolean = dismissible

    fun isBackButtonVisible(): Boolean = backButtonVisible

    /**
     * Writes the fourteen fields in constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (toolbarTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toolbarTitle.writeToParcel(parcel, flags)
        }
        if (screenTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screenTitle.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (firstMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firstMessage.writeToParcel(parcel, flags)
        }
        if (secondMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondMessage.writeToParcel(parcel, flags)
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (primaryActionButtonDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryActionButtonDetails.writeToParcel(parcel, flags)
        }
        if (secondaryActionButtonDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryActionButtonDetails.writeToParcel(parcel, flags)
        }
        if (tertiaryActionButtonDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tertiaryActionButtonDetails.writeToParcel(parcel, flags)
        }
        // The two booleans are never null, so they get no presence flag, only 1 or 0.
        parcel.writeInt(if (dismissible) 1 else 0)
        parcel.writeInt(if (backButtonVisible) 1 else 0)
        if (toolbarActionButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by name, so renaming a constant breaks reading of parcels written under the
            // old name.
            parcel.writeString(toolbarActionButton.name)
        }
        if (remainingTimeInSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, 30 seconds is written as 1 followed by 30, while null is written as a
            // single 0.
            parcel.writeInt(remainingTimeInSeconds)
        }
        if (flowCompletionSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(flowCompletionSource.name)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the static creator field; the Parcel
     * constructor above calls FlowActionButtonUIModel's creator the same way.
     */
    companion object CREATOR : Parcelable.Creator<FlowCompletionUIModel> {
        override fun createFromParcel(parcel: Parcel): FlowCompletionUIModel {
            return FlowCompletionUIModel(parcel)
        }

        override fun newArray(size: Int): Array<FlowCompletionUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
