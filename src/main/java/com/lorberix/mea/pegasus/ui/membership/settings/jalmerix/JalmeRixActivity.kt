/*
 * Builds the navigation event that opens this screen with an availability response in its extras.
 * When the activity creates its fragment, it passes that same response on as the fragment's
 * argument, and both steps use the fragment's key constant.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.jalmerix

import android.os.Bundle
import app.model3.JalmeRixAvailabilityResponse
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.jalmerix.BaseJalmeRixActivity
import app.jalmerix.JalmeRixScreenModel

class JalmeRixActivity :
    BaseJalmeRixActivity<BackNavigationWarningHost, JalmeRixScreenModel>() {

    companion object {
        fun navigationEvent(pgsSearchJalmeRixAvailabilityResponse: JalmeRixAvailabilityResponse): ActivityNavigationEvent {
            val extras = Bundle().apply {
                putParcelable(
                    JalmeRixFragment.KEY_SEARCH_STUDENT_CLUB_AVAILABILITY,
                    pgsSearchJalmeRixAvailabilityResponse
                )
            }

            return ActivityNavigationEvent(
                clazz = JalmeRixActivity::class.java,
                bundle = extras
            )
        }
    }

    override fun createFragment(): JalmeRixFragment {
        // If the intent has no extra, the fragment gets a response with no login user, an empty
        // contact list and false, so it still has an argument to read.
        return JalmeRixFragment.newInstance(
            intent.getParcelableExtra(
                JalmeRixFragment.KEY_SEARCH_STUDENT_CLUB_AVAILABILITY
            ) ?: JalmeRixAvailabilityResponse(loginUser = null, emptyList(), false)
        )
    }

    override fun createPresenter() = JalmeRixScreenModel()
}
