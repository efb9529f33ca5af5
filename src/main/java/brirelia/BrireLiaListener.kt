package brirelia

import mvp2.BackNavigationWarningHost

/**
 * Listener for special equipments
 */
interface BrireLiaListener : BackNavigationWarningHost {
    /**
     * Called when the user finishes selecting special equipment.
     */
    fun onSelectionFinished()
}
