/*
 * Holds the state of the three-step gift card flow (customization items, contact data, preview
 * items, step indicators and two ids) and writes it to and reads it from a Parcel by hand. The
 * fromResponse factory builds a fresh model from the list response. It always adds a title item,
 * then adds an amount item and a card item only when the response carries their lists. The getters
 * search customizationItemModels by type and return data from the first match, so they give null
 * until that item exists. writeToParcel and CREATOR must handle the fields in exactly the same
 * order.
 */
package app.giftcard.di

import android.os.Parcel
import android.os.Parcelable
import api.dto.RetrieveGiftCardListResponse
import app.giftcard2.GiftCardContactModel
import app.giftcard3.GiftCard
import app.giftcard3.GiftCardGroup
import app.giftcard3.GiftContactPerson
import app.giftcard3.GiftTheme
import app.localization.LocalizedStrings
import giftcard.customization.GiftCardCustomizationItemAmountModel
import giftcard.customization.GiftCardCustomizationItemCardModel
import giftcard.customization.GiftCardCustomizationItemModel
import giftcard.customization.GiftCardCustomizationItemTitleModel
import com.renbefen.pegasus.R
import giftcard.preview.CalbeTorItem
import kotlinx.parcelize.parcelableCreator
import pegasus.ui.indicator.GiftCardIndicatorModel

class GiftCardModel(
		val customizationItemModels: List<GiftCardCustomizationItemModel> = emptyList(),
		val contactModel: GiftCardContactModel = GiftCardContactModel(),
		val previewItemModels: List<CalbeTorItem> = mutableListOf(),
		// indicator states: 0 not completed, 1 selected
		val indicatorModels: List<GiftCardIndicatorModel> = arrayListOf(
				GiftCardIndicatorModel(R.drawable.ic_icon_gift_card_selected, 1),
				GiftCardIndicatorModel(R.drawable.ic_icon_stepper_contact_default, 0),
				GiftCardIndicatorModel(R.drawable.icon_stepper_preview, 0)
		),
		var giftCardDefId: Long? = null,
		var giftCardId: String? = null
) : Parcelable {

	fun getCardTitle(): String? {
		// Returns the giftMessage of the first card item, or null when there is no card item, as
		// after fromResponse on a response with no themeList.
		return (customizationItemModels.firstOrNull { it is GiftCardCustomizationItemCardModel } as? GiftCardCustomizationItemCardModel)?.giftMessage
	}

	fun getContactInfo(): GiftContactPerson {
		// When sendToOther is set, the recipient person from contactToModel is returned as it is.
		// Otherwise a new person is built from the buyer's name, surname, email and phone, so the
		// buyer stands as the recipient.
		return if (contactModel.contactFromModel.sendToOther) {
			contactModel.contactToModel.giftContactPerson
		} else {
			GiftContactPerson(
					contactModel.contactFromModel.buyerInfo.name,
					contactModel.contactFromModel.buyerInfo.surname,
					contactModel.contactFromModel.buyerInfo.email,
					contactModel.contactFromModel.buyerInfo.phoneNumber
			)
		}
	}


	fun getAmountModel(): GiftCard? {
		// Null when no amount item is present, which happens when the response had no
		// giftCardGroupList.
		return (customizationItemModels.firstOrNull { it is GiftCardCustomizationItemAmountModel } as? GiftCardCustomizationItemAmountModel)?.selectedGiftCard
	}

	fun getCardInfo(): GiftTheme? {
		return (customizationItemModels.firstOrNull { it is GiftCardCustomizationItemCardModel } as? GiftCardCustomizationItemCardModel)?.selectedGiftCardTheme
	}

	override fun describeContents(): Int = 0

	/**
	 * Equality covers all six constructor properties, including the two mutable ids.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GiftCardModel) return false

		if (customizationItemModels != other.customizationItemModels) return false
		if (contactModel != other.contactModel) return false
		if (previewItemModels != other.previewItemModels) return false
		if (indicatorModels != other.indicatorModels) return false
		if (giftCardDefId != other.giftCardDefId) return false
		if (giftCardId != other.giftCardId) return false

		return true
	}

	override fun hashCode(): Int {
		var result = customizationItemModels.hashCode()
		result = 31 * result + contactModel.hashCode()
		result = 31 * result + previewItemModels.hashCode()
		result = 31 * result + indicatorModels.hashCode()
		// A null id contributes 0, so two models with null ids and equal other fields hash alike,
		// matching equals.
		result = 31 * result + (giftCardDefId?.hashCode() ?: 0)
		result = 31 * result + (giftCardId?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "GiftCardModel(customizationItemModels=$customizationItemModels, contactModel=$contactModel, previewItemModels=$previewItemModels, indicatorModels=$indicatorModels, giftCardDefId=$giftCardDefId, giftCardId=$giftCardId)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			// Layout: a count and then each customization item; the contact model inline; a count
			// and then the preview items; a count and then the indicators inline; a presence flag
			// with the def id; and the id string.
			writeInt(customizationItemModels.size)
			// writeParcelable also writes each item's class name, so the reader can restore the
			// concrete item subtypes.
			customizationItemModels.forEach { writeParcelable(it, flags) }
			// The contact model and indicators are written with their own writeToParcel and carry
			// no type header, so the reader must call their creators at exactly these positions.
			contactModel.writeToParcel(dest, flags)
			writeInt(previewItemModels.size)
			previewItemModels.forEach { writeParcelable(it, flags) }
			writeInt(indicatorModels.size)
			indicatorModels.forEach { it.writeToParcel(dest, flags) }
			// Parcel has no nullable long, so a 0 or 1 flag comes first. For example, a null id
			// writes only 0, while an id of 42 writes 1 and then 42.
			giftCardDefId?.let {
				writeInt(1)
				writeLong(it)
			} ?: kotlin.run {
				writeInt(0)
			}
			writeString(giftCardId)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GiftCardModel> = object : Parcelable.Creator<GiftCardModel> {
			override fun createFromParcel(parcel: Parcel): GiftCardModel {
				val customizationItemModels = mutableListOf<GiftCardCustomizationItemModel>().apply {
					(0 until parcel.readInt()).forEach {
						// Reads with this class's loader; the loop count comes from the size
						// written first.
						add(parcel.readParcelable(GiftCardModel::class.java.classLoader))
					}
				}
				// Read directly with the creator because writeToParcel wrote the contact fields
				// with no header.
				val contactModel = parcelableCreator<GiftCardContactModel>().createFromParcel(parcel)
				val previewItemModels = mutableListOf<CalbeTorItem>().apply {
					(0 until parcel.readInt()).forEach {
						add(parcel.readParcelable(GiftCardModel::class.java.classLoader))
					}
				}
				val indicatorModels = mutableListOf<GiftCardIndicatorModel>().apply {
					(0 until parcel.readInt()).forEach {
						add(GiftCardIndicatorModel.CREATOR.createFromParcel(parcel))
					}
				}
				// The flag tells whether a long follows; reading the long unconditionally would
				// shift giftCardId onto the wrong bytes.
				val giftCardDefId = if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readLong()
				}
				val giftCardId = parcel.readString()
				// Lists come back as mutable lists, whatever list types were written.
				return GiftCardModel(customizationItemModels, contactModel, previewItemModels, indicatorModels, giftCardDefId, giftCardId)
			}

			override fun newArray(size: Int): Array<GiftCardModel?> = arrayOfNulls(size)
		}

		/**
		 * For example, a response with groups but a null themeList yields two items, title and
		 * amount, so getCardInfo and getCardTitle return null. The contact model, indicators and
		 * ids keep their defaults.
		 */
		fun fromResponse(response: RetrieveGiftCardListResponse): GiftCardModel {
			val items: MutableList<GiftCardCustomizationItemModel> = arrayListOf()

			items.add(GiftCardCustomizationItemTitleModel(LocalizedStrings.getString(R.string.giftCard_customizationScreen_title), LocalizedStrings.getString(R.string.giftCard_customizationScreen_message)))
			response.giftCardGroupList?.let { items.add(GiftCardCustomizationItemAmountModel(it.map { GiftCardGroup(it) })) }
			response.themeList?.let { items.add(GiftCardCustomizationItemCardModel(it.map { GiftTheme(it) })) }

			return GiftCardModel(items)
		}
	}
}
