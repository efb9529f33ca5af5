// Stands in for androidx.compose.ui.unit.Density, renamed h2.d_2 by the original build.
package h2

typealias d_2 = androidx.compose.ui.unit.Density
