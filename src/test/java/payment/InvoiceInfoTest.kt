package payment

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.model3.Passenger.Nationality
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Invoice info: the payment summary's invoice form opens in the content modal, starts from the
 * reservation's first passenger, closes on its save and hands the saved form back; a form with a missing name is kept open.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceInfoTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theInvoiceFormStartsFromThePassengerAndReturnsTheSavedInvoice() {
        holdReservation(app)
        // what BookingPaymentPresenter.showInvoiceInfo opens
        val event = InvoiceFragment.buildLaunchRequest()
        val host = Robolectric.buildActivity(event.activityClass.asSubclass(androidx.fragment.app.FragmentActivity::class.java), event.createIntent(app)).setup().get()
        idle(2)
        val form = host.supportFragmentManager.fragments.filterIsInstance<InvoiceFragment>().single().viewModel
        val individual = form.individualForm
        assertEquals("Ada", individual.nameState.text.value)
        assertEquals("Lovelace", individual.surnameState.text.value)

        individual.toggleTurkishCitizen()
        individual.billAddressState.setText("1 Main Street")
        individual.nameState.setText("")
        form.onSaveClicked()
        idle(1)
        // a missing name keeps the form open, with no result
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
        assertFalse(host.isFinishing)

        individual.nameState.setText("Ada")
        form.onSaveClicked()
        idle(1)
        // the saved form closes with its result
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        val invoice = InvoiceFragment.parseInvoiceInfo(shadowOf(host).resultIntent)
        assertEquals(InvoiceType.INDIVIDUAL, invoice.invoiceType)
        assertEquals("Ada", invoice.name)
        assertEquals("1 Main Street", invoice.address)
        assertEquals("", invoice.turkishCitizenNumber)
    }

    @Test
    fun aSavedNonCitizenInvoiceOpensAsNonCitizenAndSavesAsSuch() {
        holdReservation(app)
        val saved = InvoiceInfoUiModel(name = "Ada", surname = "Lovelace", address = "1 Main Street", nationality = Nationality.OTHER)
        val event = InvoiceFragment.buildLaunchRequest(saved)
        val host = Robolectric.buildActivity(event.activityClass.asSubclass(androidx.fragment.app.FragmentActivity::class.java), event.createIntent(app)).setup().get()
        idle(2)
        val form = host.supportFragmentManager.fragments.filterIsInstance<InvoiceFragment>().single().viewModel
        assertFalse(form.individualForm.turkishCitizenState.value)

        form.onSaveClicked()
        idle(1)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals(Nationality.OTHER, InvoiceFragment.parseInvoiceInfo(shadowOf(host).resultIntent).nationality)
    }
}
