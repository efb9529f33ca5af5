/*
 * Restricts any Realm schema built from this module to the CurrencyItem model alone.
 */
package com.lorberix.mea.pegasus.core.util.data.currencylist;

import io.realm.annotations.RealmModule;

import jm.CurrencyItem;

@RealmModule(classes = CurrencyItem.class)
public final class CurrencyModule {
}
