// Stands in for androidx.recyclerview.widget.PagerSnapHelper, renamed p_2 by the original build.
package androidx.recyclerview.widget

typealias p_2 = PagerSnapHelper
