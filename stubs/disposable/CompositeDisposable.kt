// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2), which the original build
// renamed into package disposable.
package disposable

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
