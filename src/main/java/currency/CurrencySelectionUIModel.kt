/*
 * Carries a currency list and an update flag through a Parcel by hand. writeToParcel writes the
 * list size, then each currency, then the flag as 1 or 0. The creator reads the same fields back
 * in that order, so both sides must change together.
 */
package currency

import android.os.Parcel
import android.os.Parcelable

data class CurrencySelectionUIModel(val currencyList: ArrayList<CurrencyUIModel>,
                                             val updateSelectedCurrency: Boolean = true) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currencyList.size)
        for (currency in currencyList) {
            currency.writeToParcel(dest, flags)
        }
        dest.writeInt(if (updateSelectedCurrency) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = CurrencySelectionUIModelCreator()
    }

    class CurrencySelectionUIModelCreator : Parcelable.Creator<CurrencySelectionUIModel> {

        override fun createFromParcel(parcel: Parcel): CurrencySelectionUIModel {
            val size = parcel.readInt()
            val currencyList = ArrayList<CurrencyUIModel>(size)
            // Each entry is read by CurrencyUIModel's creator, which consumes exactly the fields
            // that its writeToParcel wrote.
            for (i in 0 until size) {
                currencyList.add(CurrencyUIModel.CREATOR.createFromParcel(parcel))
            }
            val updateSelectedCurrency = parcel.readInt() !=0
            return CurrencySelectionUIModel(currencyList, updateSelectedCurrency)
        }

        override fun newArray(size: Int): Array<CurrencySelectionUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
