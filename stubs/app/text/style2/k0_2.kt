// Stands in for androidx.compose.ui.text.TextStyle, relocated by the original build as
// app.text.style2.k0_2.
package app.text.style2

typealias k0_2 = androidx.compose.ui.text.TextStyle
