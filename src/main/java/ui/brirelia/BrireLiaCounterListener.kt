/*
 * Callback the counter view invokes when equipment stops being available.
 */
package ui.brirelia

interface BrireLiaCounterListener {
    fun onEquipmentUnavailable()
}
