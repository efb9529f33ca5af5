package app.navigation5

/** A move that the hosting activity or fragment carries out itself: a new activity or fragment. */
abstract class FragmentNavigationEvent : NavigationEvent2()

/**
 * The screens' navigation: a move the host carries out itself (FragmentNavigationEvent) or a
 * content screen in its container activity (PgsNavigationEvent). NavigationEvent is the other
 * family, the URL navigation the view models emit.
 */
sealed class NavigationEvent2

/** Shows a (non-MVP) fragment in the host activity. */
class MvvmFragmentNavigationEvent(
    val fragment: androidx.fragment.app.Fragment,
    val isChildFragmentNavigation: Boolean = false,
) : FragmentNavigationEvent()
