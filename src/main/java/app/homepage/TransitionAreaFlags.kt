/*
 * Reports whether the main menu transition area is on, reading an Insider integer on every call.
 */
package app.homepage

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

object TransitionAreaFlags {
    const val TRANSITION_AREA_KEY = "insider_mainMenu_transitionArea_key"
    private const val TRANSITION_AREA_ENABLED_VALUE = 2

    fun isTransitionAreaEnabled(): Boolean {
        // The fallback is 1, so an unset key reads as off. Only exactly 2 turns it on.
        return Insider.Instance.getContentIntWithName(
            TRANSITION_AREA_KEY, TRANSITION_AREA_ENABLED_VALUE - 1, ContentOptimizerDataType.ELEMENT
        ) == TRANSITION_AREA_ENABLED_VALUE
    }
}
