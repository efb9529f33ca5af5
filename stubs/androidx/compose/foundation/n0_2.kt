// Stands in for androidx.compose.foundation.Indication, renamed n0_2 by the original build.
package androidx.compose.foundation

typealias n0_2 = Indication
