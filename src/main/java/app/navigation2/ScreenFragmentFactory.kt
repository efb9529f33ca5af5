/*
 * Builds a Fragment from a Bundle. It reads the screen key stored under KEY_CONTAINED_SCREEN and
 * finds that key's factory in FragmentDestinations. The key is then removed, and the rest of the
 * bundle becomes the new fragment's arguments.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation5.ContentModalType
import app.navigation5.FragmentDestinations

class ScreenFragmentFactory {

    fun createFragmentFromExtras(extras: Bundle?): Fragment = createFragment(extras, extractScreenKey(extras))

    fun createFragment(extras: Bundle?, screenKey: ContentModalType): Fragment {
        val factory = FragmentDestinations.fragmentFactories[screenKey] ?: error("The screen is not mapped in FragmentDestinationMap")

        // This removes the key from the caller's own bundle, so the key must be read before this
        // call.
        extras?.remove("KEY_CONTAINED_SCREEN")
        var fragment = factory.invoke()
        fragment.arguments = extras

        return fragment
    }

    fun extractScreenKey(extras: Bundle?): ContentModalType {
        // Fails when the bundle is null, the key is missing or the value is not a
        // ContentModalType.
        return extras?.get("KEY_CONTAINED_SCREEN") as? ContentModalType ?: error("Screen key is not defined in the Contract")
    }
}
