/*
 * Wraps a PassportPresenter as a no-argument function, so that invoking it calls the presenter's
 * onProfileInfoClick.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails

import app.membership.profile.PassportPresenter

class ProfileInfoClickFunction(private val receiver: PassportPresenter) : Function0<Unit> {
    fun callOnProfileInfoClick() {
        receiver.onProfileInfoClick()
    }

    override fun invoke() {
        callOnProfileInfoClick()
    }
}
