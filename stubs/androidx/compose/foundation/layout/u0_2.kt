// Stands in for androidx.compose.foundation.layout.PaddingValues, renamed u0_2 by the original build.
package androidx.compose.foundation.layout

typealias u0_2 = PaddingValues
