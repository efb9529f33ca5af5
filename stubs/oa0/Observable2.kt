// Stands in for io.reactivex.Observable (RxJava 2), which the original build renamed to
// oa0.Observable2.
package oa0

typealias Observable2<T> = io.reactivex.Observable<T>
