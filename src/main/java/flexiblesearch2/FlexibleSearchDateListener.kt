/*
 * Marks date-card listeners and adds nothing to the card select and click callbacks.
 */
package flexiblesearch2

interface FlexibleSearchDateListener : FlexibleSearchCardListener
