// Stands in for com.google.common.util.concurrent.ListenableFuture (obfuscated as xg.d_2).
package xg

typealias d_2<T> = com.google.common.util.concurrent.ListenableFuture<T>
