// Stands in for kotlinx.coroutines.CoroutineDispatcher, which the original build renamed into
// package qb0.
package qb0

typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
