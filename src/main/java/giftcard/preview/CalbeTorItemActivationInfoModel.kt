/*
 * Holds the text for the activation-information row, a localized main string with one bold
 * parameter string set inside it. It is parceled by hand, so writeToParcel and CREATOR must read
 * and write the same single field in the same order.
 */
package giftcard.preview

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

/**
 * With no argument, the default uses the activation information text in regular 12 grey, and the
 * activation time text in bold 12 grey as its one parameter.
 */
class CalbeTorItemActivationInfoModel @JvmOverloads constructor(
    private val textModel: ParametricLocalizedTextModel = ParametricLocalizedTextModel(
        mainTextId = R.string.giftCard_previewScreen_activation_information_text,
        mainTextStyle = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
        parametricPairList = listOf(
            ParametricTextStylePair(
                textId = R.string.giftCard_previewScreen_activationTime_text,
                textStyle = R.style.PGSTextAppearance_RobotoBold_12_GreyBase
            )
        )
    )
) : CalbeTorItem() {
    fun getTextModel(): ParametricLocalizedTextModel {
        return textModel
    }

    /**
     * Writes only the text model. CREATOR reads it back with ParametricLocalizedTextModel.CREATOR,
     * so any field added here must be written and read in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        textModel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalbeTorItemActivationInfoModel> {
        override fun createFromParcel(parcel: Parcel): CalbeTorItemActivationInfoModel {
            return CalbeTorItemActivationInfoModel(
                ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CalbeTorItemActivationInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
