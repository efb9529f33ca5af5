// Stands in for io.reactivex.Single (RxJava 2) under the name app.rx.Observable3, which the original
// build gave it in the reservation provider: the same class as oa0.l_2, whose obfuscated names
// (p = observeOn, s = subscribe) the callers use on it.
package app.rx

typealias Observable3<T> = oa0.l_2<T>
