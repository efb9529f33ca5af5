// Stands in for androidx.compose.ui.layout.MeasureResult, renamed h0_2 by the original build.
package androidx.compose.ui.layout

typealias h0_2 = MeasureResult
