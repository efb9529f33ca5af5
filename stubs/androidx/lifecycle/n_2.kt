// Stands in for androidx.lifecycle.LifecycleCoroutineScope, renamed n_2 by the original build.
package androidx.lifecycle

typealias n_2 = LifecycleCoroutineScope
