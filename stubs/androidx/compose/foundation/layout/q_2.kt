// Stands in for androidx.compose.foundation.layout.ColumnScope, renamed q_2 by the original build.
package androidx.compose.foundation.layout

typealias q_2 = ColumnScope
