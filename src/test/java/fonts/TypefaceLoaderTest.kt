package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypefaceLoaderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun textAppearanceGivesTheFontItNamesReadOnce() {
        val first = TypefaceLoader.load(context, R.style.PGSTextAppearance_BodyText_RobotoBold)
        val second = TypefaceLoader.fromStyle(context, R.style.PGSTextAppearance_BodyText_RobotoBold)

        assertNotSame(Typeface.DEFAULT, first)
        // The file named by the style is read once and kept.
        assertSame(first, second)
        assertSame(first, TypefaceLoader.loadFrom("Roboto-Bold.ttf", context))
    }

    @Test
    fun styleWithoutFontGivesNullOrTheDefault() {
        assertNull(TypefaceLoader.fromStyle(context, R.style.AppConnect))
        assertSame(Typeface.DEFAULT, TypefaceLoader.load(context, R.style.AppConnect))
    }

    @Test
    fun missingFontFileGivesTheDefault() {
        assertSame(Typeface.DEFAULT, TypefaceLoader.loadFrom("NoSuchFont.ttf", context))
        assertNotNull(TypefaceLoader.loadFrom("Roboto-Regular.ttf", context))
    }
}
