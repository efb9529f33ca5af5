// Stands in for com.bumptech.glide.request.target.AppWidgetTarget, renamed o8.a_2 by the original build.
package o8

typealias a_2 = com.bumptech.glide.request.target.AppWidgetTarget
