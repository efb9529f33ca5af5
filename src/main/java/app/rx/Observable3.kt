package app.rx

/** RxJava 3's Observable under the name the reservation provider uses. */
typealias Observable3<T> = io.reactivex.rxjava3.core.Observable<T>
