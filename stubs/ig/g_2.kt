// Stands in for com.google.android.material.shape.MaterialShapeDrawable, renamed ig.g_2 by the original build.
package ig

typealias g_2 = com.google.android.material.shape.MaterialShapeDrawable
