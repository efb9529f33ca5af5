// Stands in for androidx.compose.ui.text.SpanStyle, relocated by the original build as
// app.text.style2.a0_2.
package app.text.style2

typealias a0_2 = androidx.compose.ui.text.SpanStyle
