// Stands in for androidx.compose.ui.layout.MeasureScope, renamed i0_2 by the original build.
package androidx.compose.ui.layout

typealias i0_2 = MeasureScope
