// Stands in for com.facebook.imagepipeline.common.ResizeOptions, renamed wd.e_2 by the original build.
package wd

typealias e_2 = com.facebook.imagepipeline.common.ResizeOptions
