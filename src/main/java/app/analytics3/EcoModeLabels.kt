/*
 * Derives a flight's eco label: LIGHT for an unflagged chain, else SUPER_ECO, passed to orDefault
 * as the fallback for bundleDisplayMasterType.
 */
package app.analytics3

import app.model3.PgsFlight
import app.model3.isUnflaggedChain
import app.util4.orDefault

internal fun PgsFlight.ecoLabel(): String =
    if (isUnflaggedChain()) "LIGHT" else "SUPER_ECO"

internal fun PgsFlight.formatEcoLabel(): String =
    bundleDisplayMasterType.orDefault(ecoLabel())
