package resources

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttrTest {
    @Test
    fun aPinnedIdNamesTheAttrTheResourcesGiveIt() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals(R.attr.mtsTextViewStyle, Attr.mtsTextViewStyle)
        assertEquals("mtsTextViewStyle", resources.getResourceEntryName(Attr.mtsTextViewStyle))
    }
}
