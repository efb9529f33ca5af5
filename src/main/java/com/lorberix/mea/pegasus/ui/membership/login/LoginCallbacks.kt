package com.lorberix.mea.pegasus.ui.membership.login

import api.dto.MemberOverallProfileResponse

/**
 * What a login presenter does once the member's profile has been stored after a login.
 */
interface LoginCallbacks {
    fun onLoginSuccess(memberOverallProfileResponse: MemberOverallProfileResponse)
}
