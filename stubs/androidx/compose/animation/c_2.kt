// Stands in for androidx.compose.animation.AnimatedContentScope, renamed c_2 by the original build.
package androidx.compose.animation

typealias c_2 = AnimatedContentScope
