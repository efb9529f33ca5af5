/*
 * Shared WorkManager log tag used by the tracker's debug output.
 */
package work.constraints

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
