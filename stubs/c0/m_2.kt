// Stands in for androidx.compose.foundation.interaction.MutableInteractionSource, renamed c0.m_2 by the
// original build.
package c0

typealias m_2 = androidx.compose.foundation.interaction.MutableInteractionSource
