// Stands in for io.reactivex.MaybeEmitter (RxJava 2), which the original build renamed into package
// oa0.
package oa0

typealias MaybeEmitter<T> = io.reactivex.MaybeEmitter<T>
