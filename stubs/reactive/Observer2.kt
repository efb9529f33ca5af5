// Stands in for io.reactivex.Observer (RxJava 2), which the original build renamed to
// reactive.Observer2.
package reactive

typealias Observer2<T> = io.reactivex.Observer<T>
