/*
 * True when the position lies between the first and last visible items, both ends included.
 */
package animation

import androidx.recyclerview.widget.LinearLayoutManager

fun LinearLayoutManager.isPositionVisible(position: Int) =
    (position <= this.findLastVisibleItemPosition() && position >= this.findFirstVisibleItemPosition())
