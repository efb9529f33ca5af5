package app.pointhistory.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A section of the point history (its title, its total and its rows) as the history screen keeps
 * it across a restart: it comes back with the same rows in the same order.
 */
@RunWith(RobolectricTestRunner::class)
class HeaderModelTest {

    @Test
    fun aSectionComesBackFromAParcelWithItsRowsInOrder() {
        val section = HeaderModel("Redemptions", "1.200", listOf(DividerModel(4), DividerModel(8)))

        val parcel = Parcel.obtain()
        section.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = HeaderModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(section, restored)
        assertEquals(listOf(DividerModel(4), DividerModel(8)), restored.items)
        assertEquals("Redemptions", restored.title)
    }
}
