// Stands in for io.reactivex.Observable (RxJava 2) under the name reactive.Observable2, the same
// class as oa0.h_2, whose obfuscated names (A = subscribe) its callers use.
package reactive

typealias Observable2<T> = oa0.h_2<T>
