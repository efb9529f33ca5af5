/*
 * Marks a view as an SSR flow listener by extending SsrFlowListener, adding no members.
 */
package app.ancillary2

import app.ssr.seat.SsrFlowListener

interface SsrComponentView : SsrFlowListener
