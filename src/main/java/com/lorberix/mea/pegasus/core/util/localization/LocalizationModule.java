/*
 * Restricts any Realm schema built from this module to the LocalizationItem model alone.
 */
package com.lorberix.mea.pegasus.core.util.localization;

import io.realm.annotations.RealmModule;

import zm.LocalizationItem;

@RealmModule(classes = LocalizationItem.class)
public final class LocalizationModule {
}
