// Stands in for androidx.compose.runtime.ScopeUpdateScope (what endRestartGroup returns), renamed o0.c2_2.
package o0

typealias c2_2 = androidx.compose.runtime.ScopeUpdateScope
