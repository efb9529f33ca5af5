/*
 * Hosts the campaign list screen: the base activity inflates the given layout and places the
 * fragment from createFragment into the given container, with a DefaultDialogPresenter for
 * dialogs. The companion builds the navigation event other screens use to open it.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.list

import campaign.FragmentHostActivity
import com.renbefen.pegasus.R
import app.base.dialog.DefaultDialogPresenter
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent

class CampaignsActivity : Hilt_CampaignsActivity<BackNavigationWarningHost, DefaultDialogPresenter>(), BackNavigationWarningHost {

    override fun createPresenter() = DefaultDialogPresenter()

    override fun createFragment() = CampaignsFragment.create()

    override fun getLayoutId() = R.layout.activity_campaings

    override fun getFragmentContainerId() = R.id.activityCampaignsFragmentContainer

    companion object {

        /**
         * The event targets this class; pass true to also close the calling activity when this one
         * opens.
         */
        fun createConfig(finishCurrentActivity: Boolean = false) = ActivityNavigationEvent(
            CampaignsActivity::class.java,
            finishCurrentActivity = finishCurrentActivity
        )
    }
}
