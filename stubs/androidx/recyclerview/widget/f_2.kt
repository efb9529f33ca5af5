// Stands in for androidx.recyclerview.widget.ConcatAdapter, renamed f_2 by the original build.
package androidx.recyclerview.widget

typealias f_2 = ConcatAdapter
