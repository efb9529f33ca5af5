// Stands in for Fresco's ResizeOptions (com.facebook.imagepipeline.common), which the original
// build renamed to imagesize.ImageSize.
package imagesize

typealias ImageSize = com.facebook.imagepipeline.common.ResizeOptions
