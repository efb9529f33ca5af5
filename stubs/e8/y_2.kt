// Stands in for com.bumptech.glide.load.resource.bitmap.RoundedCorners, renamed e8.y_2 by the original build.
package e8

typealias y_2 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
