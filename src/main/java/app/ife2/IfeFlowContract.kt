/*
 * Makes IFE flow listeners SSR flow listeners without adding members.
 */
package app.ife2

import app.ssr.seat.SsrFlowListener

interface IfeFlowContract : SsrFlowListener
