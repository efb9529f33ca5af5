// Stands in for androidx.compose.foundation.gestures.ScrollScope, renamed f0_2 by the original build.
package androidx.compose.foundation.gestures

typealias f0_2 = ScrollScope
