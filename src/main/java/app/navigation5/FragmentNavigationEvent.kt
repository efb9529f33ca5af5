package app.navigation5

/** A move that the hosting activity or fragment carries out itself: a new activity or fragment. */
abstract class FragmentNavigationEvent : NavigationEvent()

/** The same event base under the name the screens' navigation handlers use. */
typealias NavigationEvent2 = NavigationEvent

/** Shows a (non-MVP) fragment in the host activity. */
class MvvmFragmentNavigationEvent(
    val fragment: androidx.fragment.app.Fragment,
    val isChildFragmentNavigation: Boolean = false,
) : FragmentNavigationEvent()
