package sdk.documentreader

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.document.DocumentReaderHelper2
import com.ralnevio.documentreader.api.DocumentReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The document reader as the passport forms start it (AddPassportActivity, the check-in passport
 * form and the card form go through DocumentReaderHelper2): the reader is initialised with the
 * licence the app bundles (res/raw/regula), the recognition core checks it, and a licence it
 * refuses ends in the form's error message, never in the scanner.
 */
@RunWith(RobolectricTestRunner::class)
class PassportScanJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aScanWithoutAValidLicenceEndsInTheFormsErrorMessage() {
        val errors = mutableListOf<String>()
        var scanned = false

        DocumentReaderHelper2.initialize(app, onSuccess = { scanned = true }, onError = { errors += it })
        repeat(200) {
            if (errors.isNotEmpty() || scanned) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertFalse(scanned)
        assertEquals(1, errors.size)
        assertEquals("License is absent or corrupted", errors[0])
        assertFalse(DocumentReader.Instance().isReady)
    }
}
