/*
 * Groups gift cards under a display name, converting each api.dto.GiftCard in a DTO group into a
 * GiftCard and keeping list order. The list goes into the parcel as a count followed by each
 * card's own fields, so the reader knows how many cards to rebuild.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable

data class GiftCardGroup(
    val groupName: String,
    val giftCardList: List<GiftCard>
) : Parcelable {
    constructor(
        giftCardGroup: api.dto.GiftCardGroup
    ) : this(
        groupName = giftCardGroup.groupName,
        giftCardList = buildList {
            for (giftCard in giftCardGroup.giftCardList) {
                add(GiftCard(giftCard))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSGiftCardGroup(groupName=$groupName, giftCardList=$giftCardList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        // For example, two cards write the name, then 2, then card one's fields and card two's
        // fields back to back.
        parcel.writeInt(giftCardList.size)
        for (giftCard in giftCardList) { giftCard.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<GiftCardGroup> {
        override fun createFromParcel(parcel: Parcel): GiftCardGroup {
            return GiftCardGroup(
                parcel.readString()!!,
                buildList {
                    val size = parcel.readInt()
                    // A count of 0 gives an empty list, and because the range excludes size,
                    // exactly size cards are read.
                    for (i in 0..< size) {
                        add(
                            GiftCard.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GiftCardGroup?> {
            return arrayOfNulls(size)
        }
    }
}
