// Stands in for io.reactivex.disposables.Disposable (RxJava 2) in the second copy of the library
// that the original build renamed, i30.b_2: the same type as sa0.b_2.
package i30

typealias b_2 = sa0.b_2
