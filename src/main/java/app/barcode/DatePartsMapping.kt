/*
 * Converts a stored RoomDateWrapper back to a DateWrapper and passes any -1 missing-part markers
 * through unchanged.
 */
package app.barcode

import app.date.DateWrapper

fun RoomDateWrapper.toDateWrapper(): DateWrapper = DateWrapper(day, month, year)
