package passport2

import app.booking.model.StringPair
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PassportDetailsFormModelTest {

    private fun filledForm() = PassportDetailsFormModel(
        name = "ada",
        surname = "lovelace",
        gender = PassengerGender("F"),
        adultStatusGender = PassengerGender("F"),
        birthDate = DateWrapper(10, 12, 1990),
        nationality = Country(code = "TR", name = "Turkey"),
        nationalId = null,
        documentType = StringPair("Passport", "P"),
        documentPlace = Country(code = "TR", name = "Turkey"),
        documentNumber = "U1234567",
        documentExpireDate = DateWrapper(1, 1, 2030),
    )

    @Test
    fun aFormCopiedFromAnotherIsTheSameUntilAFieldIsEdited() {
        val loaded = filledForm()
        val edited = PassportDetailsFormModel(loaded)

        assertTrue(edited.isSameAs(loaded))
        assertEquals(PassengerGender("F"), edited.getPassengerType())
        assertTrue(edited.isComplete())

        edited.setDocumentNumber("U7654321")
        assertFalse(edited.isSameAs(loaded))
    }

    @Test
    fun theExpiryFlagAndPassengerTypeCountInTheComparison() {
        val loaded = filledForm()

        assertFalse(loaded.copy(documentExpireDateEnable = false).isSameAs(loaded))
        assertFalse(loaded.copy(adultStatusGender = PassengerGender("M")).isSameAs(loaded))
    }
}
