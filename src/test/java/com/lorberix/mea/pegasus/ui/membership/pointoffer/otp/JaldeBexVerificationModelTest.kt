package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.os.Parcel
import api.dto.SendFFVerificationCodeResponse
import api.dto.ValidateFFVerificationCodeResponse
import api.dto.VerificationBlockDetails
import api.dto.VerificationDetails
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying with points asks for a code first: what the code screens keep from the service's answers. */
@RunWith(RobolectricTestRunner::class)
class JaldeBexVerificationModelTest {

    @Test
    fun sentCodeStartsTheCountdownFromTheServiceMinutesAndKeepsTheMaskedContacts() {
        val model = JaldeBexVerificationModel.fromFFVerificationResponse(
            SendFFVerificationCodeResponse(
                nextStep = VerificationNextStepEnum.VERIFICATION,
                verificationDetails = VerificationDetails(timer = 3, ffMemberPhone = "53*****12", ffMemberEmail = "a***@b.com"),
            )
        )

        assertEquals("VERIFICATION", model.nextStep)
        assertEquals(180, model.timeInSeconds)
        assertEquals("03:00", model.timeTitle)
        assertEquals("53*****12", model.verificationDetails?.ffMemberPhone)
        assertEquals("a***@b.com", model.verificationDetails?.ffMemberEmail)
    }

    @Test
    fun blockedValidationKeepsTheReasonAndLockCountAndHasNoCountdown() {
        val model = JaldeBexVerificationModel.fromVerificationError(
            ValidateFFVerificationCodeResponse(
                nextStep = VerificationNextStepEnum.BLOCK,
                blockDetails = VerificationBlockDetails(VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED, "00:30", 3),
            )
        )

        assertEquals(VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED, model.blockDetails?.reason)
        assertEquals("00:30", model.blockDetails?.remainingTime)
        assertEquals(3, model.blockDetails?.lockCount)
        assertNull(model.verificationDetails)
        assertEquals(0, model.timeInSeconds)
    }

    @Test
    fun anExpiredCodeStaysExpiredWhenTheScreenIsRestored() {
        val model = JaldeBexVerificationModel.fromFFVerificationResponse(
            SendFFVerificationCodeResponse(nextStep = null, verificationDetails = VerificationDetails(timer = 1))
        ).apply {
            expired = true
            timeInSeconds = 12
            timeTitle = "00:12"
        }

        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = JaldeBexVerificationModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertTrue(restored.expired)
        assertEquals(12, restored.timeInSeconds)
        assertEquals("00:12", restored.timeTitle)
        // A response without a next step is kept as the text "null", as the model documents.
        assertEquals("null", restored.nextStep)
        assertEquals(model, restored)
    }
}
