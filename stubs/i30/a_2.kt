// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2) in the second copy of the
// library that the original build renamed, i30.a_2: the same class as sa0.a_2 (d = add, e = clear).
package i30

typealias a_2 = sa0.a_2
