// Stands in for kotlinx.coroutines.CoroutineScope (obfuscated as qb0.l0_2).
package qb0

typealias l0_2 = kotlinx.coroutines.CoroutineScope
