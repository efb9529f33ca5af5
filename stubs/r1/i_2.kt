// Stands in for androidx.compose.ui.semantics.Role, renamed r1.i_2 by the original build.
package r1

typealias i_2 = androidx.compose.ui.semantics.Role
