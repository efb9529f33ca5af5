/*
 * Carries the settings a point transfer form needs: whether the sender is available, optional send
 * and receive limits, and minimum and maximum points per transfer. It is built from the transfer
 * info response or restored from a Parcel. writeToParcel and the CREATOR companion must agree on
 * field order and on the presence marker written before each nullable limit.
 */
package pgs.transfer

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetPointsTransferInfoResponse
import app.util4.BooleanUtils

/**
 * Data holder for the point transfer form
 */
class TransferFormInfo(
    val senderAvailable: Boolean = true,
    val sendLimit: CalneZoLimit? = null,
    val receiveLimit: CalneZoLimit? = null,
    val maxPointPerTransfer: Int = 0,
    val minPointPerTransfer: Int = 0,
) : Parcelable {
    /**
     * Missing limits stay null, while missing per-transfer bounds become 0 after toInt.
     */
    constructor(response: GetPointsTransferInfoResponse) : this(
        senderAvailable = BooleanUtils.toBoolean(response.senderAvailable),
        sendLimit = response.sendLimit?.run { CalneZoLimit(this) },
        receiveLimit = response.receiveLimit?.run { CalneZoLimit(this) },
        maxPointPerTransfer = response.maxPointPerTransfer?.toInt() ?: 0,
        minPointPerTransfer = response.minPointPerTransfer?.toInt() ?: 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferFormInfo) return false
        if (senderAvailable != other.senderAvailable) return false
        // Limits are compared through CalneZoLimit.equals, so separate instances with equal
        // values match.
        if (sendLimit != other.sendLimit) return false
        if (receiveLimit != other.receiveLimit) return false
        if (maxPointPerTransfer != other.maxPointPerTransfer) return false
        if (minPointPerTransfer != other.minPointPerTransfer) return false
        return true
    }

    override fun hashCode(): Int {
        // Null limits hash as 0, which mirrors the null-aware comparison in equals.
        var result = senderAvailable.hashCode()
        result = 31 * result + (sendLimit?.hashCode() ?: 0)
        result = 31 * result + (receiveLimit?.hashCode() ?: 0)
        result = 31 * result + maxPointPerTransfer
        result = 31 * result + minPointPerTransfer
        return result
    }

    override fun toString(): String {
        return "PGSTransferFormInfo(" +
                "senderAvailable=$senderAvailable, " +
                "sendLimit=$sendLimit, " +
                "receiveLimit=$receiveLimit, " +
                "maxPointPerTransfer=$maxPointPerTransfer, " +
                "minPointPerTransfer=$minPointPerTransfer" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (senderAvailable) 1 else 0)
        // Each nullable limit is preceded by 0 when absent or 1 when present. Its four fields
        // follow inline rather than as a nested Parcelable, so no class name is written.
        if (sendLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sendLimit.writeToParcel(dest, flags)
        }
        if (receiveLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            receiveLimit.writeToParcel(dest, flags)
        }
        dest.writeInt(maxPointPerTransfer)
        dest.writeInt(minPointPerTransfer)
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Parcel
     * deserialization requires.
     */
    companion object CREATOR : Parcelable.Creator<TransferFormInfo> {
        /**
         * Named arguments are evaluated top to bottom, so the reads follow the written order: the
         * sender flag, then the marker and fields of sendLimit, then those of receiveLimit, then
         * the two bounds.
         */
        override fun createFromParcel(parcel: Parcel): TransferFormInfo = TransferFormInfo(
            senderAvailable = parcel.readInt() != 0,
            sendLimit = if (parcel.readInt() == 0) null else CalneZoLimit.CREATOR.createFromParcel(
                parcel
            ),
            receiveLimit = if (parcel.readInt() == 0) null else CalneZoLimit.CREATOR.createFromParcel(
                parcel
            ),
            maxPointPerTransfer = parcel.readInt(),
            minPointPerTransfer = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<TransferFormInfo?> = arrayOfNulls(size)
    }
}
