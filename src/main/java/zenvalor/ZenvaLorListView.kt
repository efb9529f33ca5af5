/*
 * View contract that the list presenter drives: visibility toggles, texts, the wallet prompt, and
 * access to the hosting activity and the screen model.
 */
package zenvalor

import android.text.SpannableString
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListActivity
import mvp2.BackNavigationWarningHost

interface ZenvaLorListView :
    BackNavigationWarningHost {

    fun setProgressVisible(visible: Boolean)

    fun getActivity(): ZenvaLorListActivity

    fun setSegmentSwitcherVisible(visible: Boolean)

    fun showWalletPrompt()

    fun setTitle(title: String)

    fun getUiModel(): ZenvaLorListUiModel?

    fun setAnnouncement(announcementText: SpannableString)

    fun setPassengerName(name: String)
}
