/*
 * Declares a Realm module listing thirteen model classes: the barcode models plus
 * RealmPortCountry. A Realm configuration built with this module holds only these classes in its
 * schema.
 */
package com.lorberix.mea.pegasus.core.util.data.barcode;

import gm.BarcodeAirportRealm;
import gm.BarcodeBookingRealm;
import gm.BarcodeCarrierRealm;
import gm.BarcodeFareRealm;
import gm.BarcodeFlightRealm;
import gm.BarcodeImageRealm;
import gm.BarcodeOwnerRealm;
import gm.BarcodePassengerRealm;
import gm.BarcodeSeatRealm;
import gm.BarcodeSegmentRealm;
import gm.BarcodeStatusRealm;
import gm.BarcodeTicketRealm;

import io.realm.annotations.RealmModule;

import nm.RealmPortCountry;

/**
 * RealmPortCountry is listed in RealmPortModule as well, so the configurations using either module
 * both contain that class.
 */
@RealmModule(classes = {BarcodeImageRealm.class, RealmPortCountry.class, BarcodeAirportRealm.class,
        BarcodeBookingRealm.class, BarcodeOwnerRealm.class, BarcodeTicketRealm.class,
        BarcodeSegmentRealm.class, BarcodeSeatRealm.class, BarcodeFareRealm.class,
        BarcodeStatusRealm.class, BarcodeCarrierRealm.class, BarcodeFlightRealm.class,
        BarcodePassengerRealm.class})
public final class ZenvaLorModule {
}
