/*
 * Represents one dashboard category with its type, label, point balance and two flags. It is built
 * from a possibly null API DTO with fallbacks for every field and passed around as a Parcelable.
 * The parcel layout is the category string, the enum constant's name, the inline
 * TranslatableString, a long for points and two ints for the Booleans. CREATOR reads them back in
 * that same order, and equals and hashCode cover all six fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.DashboardCategory as DtoDashboardCategory
import app.util4.longOrZero
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.DashboardCategoryType

class DashboardCategory(
    val category: String,
    val categoryType: DashboardCategoryType,
    val categoryLabel: TranslatableString,
    val points: Long,
    val usable: Boolean,
    val domestic: Boolean
) : Parcelable {

    /**
     * Has no identity shortcut and relies on the is check to reject null and other types before
     * any field is compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is DashboardCategory &&
                this.category == other.category &&
                this.categoryType == other.categoryType &&
                this.categoryLabel == other.categoryLabel &&
                this.points == other.points &&
                this.usable == other.usable &&
                this.domestic == other.domestic
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + categoryType.hashCode()
        result = 31 * result + categoryLabel.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + usable.hashCode()
        result = 31 * result + domestic.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the named-argument order in createFromParcel. Kotlin evaluates
     * those arguments top to bottom, so that order is the read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(category)
            // Stores the enum by name, so reading needs DashboardCategoryType to still have a
            // constant with that name. valueOf throws IllegalArgumentException otherwise.
            writeString(categoryType.name)
            categoryLabel.writeToParcel(dest, flags)
            writeLong(points)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (usable) 1 else 0)
            writeInt(if (domestic) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardCategory> = object : Parcelable.Creator<DashboardCategory> {
            override fun createFromParcel(source: Parcel): DashboardCategory {
                return DashboardCategory(
                    category = source.readString()!!,
                    categoryType = source.readString()!!.let(DashboardCategoryType::valueOf),
                    categoryLabel = TranslatableString.CREATOR.createFromParcel(source),
                    points = source.readLong(),
                    usable = source.readInt() != 0,
                    domestic = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DashboardCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Accepts a null DTO. Each field then takes its fallback: category becomes an empty string and
     * the type becomes OTHER. Points and the two flags come from the longOrZero and orFalse
     * helpers.
     */
    constructor(response: DtoDashboardCategory?) : this(
        category = response?.category.orEmpty(),
        categoryType = response?.categoryType ?: DashboardCategoryType.OTHER,
        categoryLabel = TranslatableString(response?.categoryLabel),
        points = response?.points.longOrZero(),
        usable = response?.usable.orFalse(),
        domestic = response?.domestic.orFalse()
    )
}
