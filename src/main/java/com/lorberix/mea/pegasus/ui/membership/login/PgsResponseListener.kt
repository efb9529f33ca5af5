/*
 * Sets what a presenter must do to request the member profile and receive typed responses through
 * an event bus subscriber. The default tag is the one MembershipBasePresenter treats as the
 * profile dialog tag.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import org.greenrobot.eventbus.Subscribe
import app.network3.TypedTag

interface PgsResponseListener {

    /**
     * Enqueue MemberProfile call
     */
    fun requestMemberDetails(tag: String = "requestTagMemberProfile", showLoading: Boolean = true)

    /**
     * Handles a PGS response.
     */
    @Subscribe
    fun onPGSResponse(typedTag: TypedTag<*>)
}
