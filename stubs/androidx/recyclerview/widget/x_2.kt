// Stands in for androidx.recyclerview.widget.SnapHelper, renamed x_2 by the original build.
package androidx.recyclerview.widget

typealias x_2 = SnapHelper
