/*
 * Restricts any Realm schema built from this module to the PdfItem model alone.
 */
package com.lorberix.mea.pegasus.core.util.pdf;

import an.PdfItem;

import io.realm.annotations.RealmModule;

@RealmModule(classes = PdfItem.class)
public final class PdfModule {
}
