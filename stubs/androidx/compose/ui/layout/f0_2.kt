// Stands in for androidx.compose.ui.layout.Measurable, renamed f0_2 by the original build.
package androidx.compose.ui.layout

typealias f0_2 = Measurable
