package app.membership.profile

import passport3.PassportSource

/**
 * A profile screen section. getMemberId may be null. The Res methods return string resource ids.
 */
interface ProfileSection {

    fun isEditable(): Boolean

    fun getMemberId(): Long?

    fun getDetails(): PassportSource

    fun getEditTitleRes(): Int

    fun onEditClicked()

    fun getMessageRes(): Int
}
