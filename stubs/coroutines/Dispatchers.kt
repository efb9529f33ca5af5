// Stands in for kotlinx.coroutines.Dispatchers, which the original build renamed into package
// coroutines.
package coroutines

typealias Dispatchers = kotlinx.coroutines.Dispatchers
