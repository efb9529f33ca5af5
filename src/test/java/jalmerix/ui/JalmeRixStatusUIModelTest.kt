package jalmerix.ui

import app.model3.JalmeRixMemberInfo
import app.model3.RegisterJalmeRixResponse
import app.model3.TranslatableString
import com.lorberix.mea.pegasus.api.model.ClubInfo
import com.lorberix.mea.pegasus.api.model.InfoCode
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The student club's status line: the member's club state before and after asking to join. */
@RunWith(RobolectricTestRunner::class)
class JalmeRixStatusUIModelTest {

    private val message = TranslatableString("pegasusPlus_membership_jalmeRix_title")

    private fun member(clubInfo: ClubInfo?, displayButton: Boolean?) =
        JalmeRixMemberInfo("1", clubInfo, message, displayButton, null)

    @Test
    fun memberStatusShowsOnlyWithoutTheJoinButtonAndWaitingIsBold() {
        val waiting = JalmeRixStatusUIModel.fromMemberInfo(member(ClubInfo.WAITING, false))
        assertTrue(waiting is JalmeRixStatusUIModel.InfoStatusItem)
        assertTrue(waiting.isVisible)
        assertEquals(R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase, waiting.textAppearance)

        val canJoin = JalmeRixStatusUIModel.fromMemberInfo(member(null, true))
        assertTrue(canJoin is JalmeRixStatusUIModel.NeutralStatusItem)
        assertFalse(canJoin.isVisible)

        val tooOld = JalmeRixStatusUIModel.fromMemberInfo(member(ClubInfo.AGE_OUT_OF_LIMITS, null))
        assertTrue(tooOld is JalmeRixStatusUIModel.BaseWarningStatusItem)
        assertEquals(R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase, tooOld.textAppearance)
    }

    @Test
    fun joinAnswerMapsJoinedToSuccessAndMissingDetailsToWarnings() {
        fun answer(code: InfoCode?) = JalmeRixStatusUIModel.fromResponse(RegisterJalmeRixResponse("1", code, false, message, null))

        assertTrue(answer(InfoCode.JOINED_CLUB_SUCCESFULLY) is JalmeRixStatusUIModel.SuccessStatusItem)
        assertTrue(answer(InfoCode.JOINED_WAITING_LIST) is JalmeRixStatusUIModel.InfoStatusItem)
        assertTrue(answer(InfoCode.SSN_BDATE_MUST_BE_FILLED) is JalmeRixStatusUIModel.BaseWarningStatusItem)
        assertTrue(answer(null) is JalmeRixStatusUIModel.NeutralStatusItem)
        assertTrue(answer(null).isVisible)
    }
}
