// Stands in for androidx.compose.foundation.layout.RowScope, renamed d1_2 by the original build.
package androidx.compose.foundation.layout

typealias d1_2 = RowScope
