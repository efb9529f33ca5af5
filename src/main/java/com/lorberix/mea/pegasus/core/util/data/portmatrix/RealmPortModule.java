package com.lorberix.mea.pegasus.core.util.data.portmatrix;

import io.realm.annotations.RealmModule;

import nm.RealmPort;
import nm.RealmPortCity;
import nm.RealmPortCountry;

/**
 * Limits a Realm schema to the port, country and city models. RealmPortCountry is shared with
 * ZenvaLorModule.
 */
@RealmModule(classes = {RealmPort.class, RealmPortCountry.class, RealmPortCity.class})
public final class RealmPortModule {
}
