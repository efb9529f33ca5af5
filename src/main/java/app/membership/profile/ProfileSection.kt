package app.membership.profile

import passport3.PassportSource

/**
 * A profile screen section. memberId may be null. The Res methods return string resource ids.
 */
interface ProfileSection {

    val isEditable: Boolean

    val memberId: Long?

    val details: PassportSource

    val editTitleRes: Int

    fun onEditClicked()

    val messageRes: Int
}
