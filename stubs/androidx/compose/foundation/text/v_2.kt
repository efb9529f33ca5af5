// Stands in for the text style type that TextStyleProvider returns (androidx.compose.ui.text.TextStyle),
// renamed v_2 by the original build.
package androidx.compose.foundation.text

typealias v_2 = androidx.compose.ui.text.TextStyle
