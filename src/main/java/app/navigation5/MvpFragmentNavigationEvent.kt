package app.navigation5

import com.lorberix.mea.pegasus.core.mvp.fragment.MvpFragment

/** Shows an MVP fragment in the host activity (child-fragment navigation is not supported). */
class MvpFragmentNavigationEvent(
    val fragment: MvpFragment<*, *>,
    val isChildFragmentNavigation: Boolean = false,
) : FragmentNavigationEvent()
