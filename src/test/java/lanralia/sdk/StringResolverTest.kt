package lanralia.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringResolverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun resolvesAStringOfTheAppByItsName() {
        assertEquals(context.getString(R.string.app_name), StringResolver.getStringByName(context, "app_name"))
    }

    @Test
    fun unknownNameGivesNull() {
        assertNull(StringResolver.getStringByName(context, "no_such_string"))
    }
}
