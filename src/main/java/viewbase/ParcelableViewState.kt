/*
 * Concrete holder parcelled by @Parcelize; with no properties it carries no data.
 */
package viewbase

import kotlinx.parcelize.Parcelize
import mvp2.BackNavigationWarningHost

@Parcelize
class ParcelableViewState<V : BackNavigationWarningHost> : ViewStateHolder<V>()
