// Stands in for com.bumptech.glide.load.resource.bitmap.CenterCrop, renamed e8.k_2 by the original build.
package e8

typealias k_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
