/*
 * View holder whose only constructor is protected and passes null and 0 to DisposingViewHolder.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import app.cards.DisposingViewHolder

class AvailabilityIFEViewHolder
protected constructor() : DisposingViewHolder(null, 0)
