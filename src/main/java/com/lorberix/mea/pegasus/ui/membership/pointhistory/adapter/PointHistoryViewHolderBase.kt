/*
 * Common base for the point history child holders; it passes the parent view and layout id on to
 * InflatedViewHolder.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter

import android.view.ViewGroup

import app.cards.InflatedViewHolder

abstract class PointHistoryViewHolderBase(parenView: ViewGroup, layoutId: Int) : InflatedViewHolder(parenView, layoutId)
