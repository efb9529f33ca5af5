// Stands in for io.reactivex.Maybe (RxJava 2), which the original build renamed into package oa0.
package oa0

typealias Maybe<T> = io.reactivex.Maybe<T>
