// Stands in for com.google.android.material.shape.ShapeAppearanceModel, renamed ig.k_2 by the original build.
package ig

typealias k_2 = com.google.android.material.shape.ShapeAppearanceModel
