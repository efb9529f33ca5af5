package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails

import app.membership.profile.PassportPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A zero-argument callable that calls onProfileInfoClick on the given presenter each time it is
 * invoked.
 */
class ProfileInfoClickFunction(passportPresenter: PassportPresenter) :
    FunctionReferenceImpl(0, passportPresenter, PassportPresenter::class.java, "onProfileInfoClick", "onProfileInfoClick()V", 0),
    Function0<Unit> {
    fun callOnProfileInfoClick() {
        (this.receiver as PassportPresenter).onProfileInfoClick()
    }

    override fun invoke() {
        callOnProfileInfoClick()
    }
}
