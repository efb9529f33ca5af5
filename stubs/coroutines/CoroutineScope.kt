// Stands in for kotlinx.coroutines.CoroutineScope, which the original build renamed into package
// coroutines.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
