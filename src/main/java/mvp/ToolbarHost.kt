package mvp

import mvp2.BackNavigationWarningHost

/**
 * The view of a more-options subscreen: a fragment shown under the home screen's toolbar.
 */
interface ToolbarHost : BackNavigationWarningHost
