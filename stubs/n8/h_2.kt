// Stands in for com.bumptech.glide.request.RequestOptions, renamed n8.h_2 by the original build.
package n8

typealias h_2 = com.bumptech.glide.request.RequestOptions
