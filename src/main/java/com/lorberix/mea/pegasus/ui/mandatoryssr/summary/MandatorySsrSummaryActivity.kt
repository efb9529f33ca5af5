/*
 * Supplies the mandatory SSR summary fragment, a base view binding and a default dialog presenter
 * to the base activity through its factory methods, and createConfig builds the event that opens
 * this screen.
 */
package com.lorberix.mea.pegasus.ui.mandatoryssr.summary

import app.base.dialog.DefaultDialogPresenter
import mvp2.BackNavigationWarningHost
import app.mvp3.BaseBindingActivity
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.ActivityBaseBinding

class MandatorySsrSummaryActivity : BaseBindingActivity<BackNavigationWarningHost, DefaultDialogPresenter, ActivityBaseBinding>() {

    override fun createFragment(): MandatorySsrSummaryFragment = MandatorySsrSummaryFragment.create()

    override fun createBinding(): ActivityBaseBinding = ActivityBaseBinding.inflate(layoutInflater)

    override fun createPresenter(): DefaultDialogPresenter = DefaultDialogPresenter()

    companion object {
        // Only the activity class is passed, with no extras.
        fun createConfig() = ActivityNavigationEvent(MandatorySsrSummaryActivity::class.java)
    }

}
