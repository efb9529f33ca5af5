/*
 * Restricts any Realm schema built from this module to the ImageItem model alone.
 */
package com.lorberix.mea.pegasus.core.util.data.image;

import io.realm.annotations.RealmModule;

import mm.ImageItem;

@RealmModule(classes = ImageItem.class)
public final class ImageModule {
}
