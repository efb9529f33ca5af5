// Stands in for androidx.compose.runtime.Composer, renamed a_2 by the original build.
package androidx.compose.runtime

typealias a_2 = Composer
