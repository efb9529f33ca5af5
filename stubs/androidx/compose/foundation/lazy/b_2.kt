// Stands in for androidx.compose.foundation.lazy.LazyItemScope, renamed b_2 by the original build.
package androidx.compose.foundation.lazy

typealias b_2 = LazyItemScope
