package animation

import app.model3.PgsFlight

/** The analytics market of a flight: "DOM" for a domestic one, "INT" otherwise. */
fun getMarketCode(flight: PgsFlight): String = if (flight.domestic) "DOM" else "INT"
