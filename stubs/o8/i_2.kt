// Stands in for com.bumptech.glide.request.target.Target, renamed o8.i_2 by the original build.
package o8

typealias i_2<R> = com.bumptech.glide.request.target.Target<R>
