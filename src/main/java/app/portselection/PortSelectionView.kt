package app.portselection

import app.port.model.PortListUIModel
import mvp2.BackNavigationWarningHost

/**
 * Port search screen contract. The search text read here filters the list given to showPortList.
 */
interface PortSelectionView : BackNavigationWarningHost {

    /**
     * Shows loading dialog.
     */
    fun showLoading()

    /**
     * Hides loading dialog.
     */
    fun hideLoading()

    /**
     * Gets the search filter text from search text field.
     */
    fun getPortSearchText(): String?

    /**
     * Shows port search text.
     */
    fun showPortSearch()

    /**
     * Returns whether port list is visible or not.
     *
     * @return returns true if port list is visible.
     */
    fun isPortListVisible(): Boolean

    /**
     * Clears port search text.
     */
    fun clearPortSearch()

    /**
     * Shows port list.
     */
    fun showPortList(portList: ArrayList<PortListUIModel>)
}
