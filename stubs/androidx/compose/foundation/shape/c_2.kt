// Stands in for androidx.compose.foundation.shape.RoundedCornerShape, renamed c_2 by the original build.
package androidx.compose.foundation.shape

typealias c_2 = RoundedCornerShape
