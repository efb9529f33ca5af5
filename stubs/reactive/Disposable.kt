// Stands in for io.reactivex.disposables.Disposable (RxJava 2), which the original build renamed
// into package reactive.
package reactive

typealias Disposable = io.reactivex.disposables.Disposable
