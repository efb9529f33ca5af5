// Stands in for androidx.compose.ui.layout.Placeable, renamed u0_2 by the original build.
package androidx.compose.ui.layout

typealias u0_2 = Placeable
