// Stands in for io.reactivex.Observable (RxJava 2), which the original build renamed into package
// reactive.
package reactive

typealias Observable<T> = io.reactivex.Observable<T>
