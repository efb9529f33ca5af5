// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2) in the second copy
// of the library that the original build renamed, h30.a_2: the same class as ra0.a_2
// (a = mainThread).
package h30

typealias a_2 = ra0.a_2
