// Stands in for androidx.compose.ui.unit.Constraints, renamed h2.b_2 by the original build.
package h2

typealias b_2 = androidx.compose.ui.unit.Constraints
