// Stands in for kotlinx.coroutines.CancellableContinuation, which the original build renamed to
// coroutines.ContHandle.
package coroutines

typealias ContHandle<T> = kotlinx.coroutines.CancellableContinuation<T>
