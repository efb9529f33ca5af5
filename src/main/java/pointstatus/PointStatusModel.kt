/*
 * A point detail plus an optional start and end date, with hand-written equality, hashing and
 * parceling. The detail is written inline and the dates as Parcelables, and the creator reads them
 * back in that same order.
 */
package pointstatus

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.model.DashboardItem
import app.date.DateWrapper
import kotlinx.parcelize.parcelableCreator

class PointStatusModel(var pointDetailModel : DashboardItem.PointDetailModel , var dateStart : DateWrapper? = null ,var dateEnd : DateWrapper? = null) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three fields take part, and a null date only equals another null date.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointStatusModel) return false

        if (pointDetailModel != other.pointDetailModel) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false

        return true
    }

    /**
     * Standard 31-multiplier fold: with both dates null the result is 31 * 31 * the detail hash.
     */
    override fun hashCode(): Int {
        var result = pointDetailModel.hashCode()
        result = 31 * result + (dateStart?.hashCode() ?: 0)
        result = 31 * result + (dateEnd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PointStatusModel(pointDetailModel=$pointDetailModel, dateStart=$dateStart, dateEnd=$dateEnd)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The detail writes only its own fields, with no class name, so the reader must use that
        // type's creator directly rather than readParcelable.
        pointDetailModel.writeToParcel(dest,flags)
        // writeParcelable stores the class name, or a null marker when the date is absent.
        dest.writeParcelable(dateStart,flags)
        dest.writeParcelable(dateEnd,flags)
    }

    class PointStatusModelCreator : Parcelable.Creator<PointStatusModel>{
        override fun createFromParcel(parcel: Parcel): PointStatusModel {

            // This class's class loader is passed so the stored date class names can be resolved
            // on read, and a null marker comes back as null.
            return PointStatusModel(parcelableCreator<DashboardItem.PointDetailModel>().createFromParcel(parcel) ,
                    parcel.readParcelable(PointStatusModel::class.java.classLoader) ,
                    parcel.readParcelable(PointStatusModel::class.java.classLoader))

        }

        override fun newArray(size: Int): Array<PointStatusModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object  {
        @JvmField
        val CREATOR : Parcelable.Creator<PointStatusModel> = PointStatusModelCreator()
    }


}
