/*
 * Marks the approval screen's view as a host for back navigation warnings.
 */
package approval

import mvp2.BackNavigationWarningHost

interface ApprovalView : BackNavigationWarningHost
