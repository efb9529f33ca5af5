package solrania

import mvp2.BackNavigationWarningHost

/**
 * The full-name check screen as its presenter drives it: navigation, the back warning and the
 * dialogs come from the host.
 */
interface SolraNiaView : BackNavigationWarningHost
