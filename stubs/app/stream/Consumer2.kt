// Stands in for io.reactivex.functions.Consumer (RxJava 2), which the original build renamed into
// package app.stream under the name Consumer2.
package app.stream

typealias Consumer2<T> = io.reactivex.functions.Consumer<T>
