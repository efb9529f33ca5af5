package accessibility

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Gives a screen's repeated item views ids of their own, so accessibility services can tell them
 * apart. The ids are kept with the screen's saved state, so each position keeps its id after the
 * screen is recreated.
 */
class ViewIdHandler(private val ids: ArrayList<Int> = arrayListOf()) : Parcelable {

    /**
     * The view at each position takes the id kept for that position; a position seen for the first
     * time gets a new generated id.
     */
    fun createAccessibilityIds(views: List<View>) {
        views.forEachIndexed { index, view ->
            if (index == ids.size) {
                ids.add(View.generateViewId())
            }
            view.id = ids[index]
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ids.size)
        ids.forEach { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<ViewIdHandler> {
        override fun createFromParcel(source: Parcel): ViewIdHandler =
            ViewIdHandler(ArrayList(List(source.readInt()) { source.readInt() }))

        override fun newArray(size: Int): Array<ViewIdHandler?> = arrayOfNulls(size)
    }
}
