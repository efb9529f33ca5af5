/*
 * Connects thirteen model classes to their helpers: twelve Barcode classes and RealmPortCountry
 * from the port package. Operations handed an object take the model class from it, and those
 * handed a class use that class. The class is then tested against the thirteen in one fixed order,
 * and the arguments go to one static method of the matching helper, or to that helper's
 * constructor in newInstance; an unlisted class ends in the exception from
 * getMissingProxyClassException. RealmPortCountry gets the same t1_2 calls and the same name as in
 * RealmPortModuleMediator, so both mediators must change together. The only state is the
 * unmodifiable class set built once at class load.
 */
package io.realm;

import barcode.BarcodeAirportRealm;
import barcode.BarcodeBookingRealm;
import barcode.BarcodeCarrierRealm;
import barcode.BarcodeFareRealm;
import barcode.BarcodeFlightRealm;
import barcode.BarcodeImageRealm;
import barcode.BarcodeOwnerRealm;
import barcode.BarcodePassengerRealm;
import barcode.BarcodeSeatRealm;
import barcode.BarcodeSegmentRealm;
import barcode.BarcodeStatusRealm;
import barcode.BarcodeTicketRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import port.RealmPortCountry;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@io.realm.annotations.RealmModule
class ZenvaLorModuleMediator extends RealmProxyMediator {

    /**
     * There are thirteen adds against a capacity hint of 13. HashSet rounds the hint to a 16-slot
     * table with a resize threshold of 12, so the thirteenth add still grows it to 32 slots once;
     * the hint only sizes the table. The wrapper makes the set returned by getModelClasses reject
     * changes.
     */
    public static final Set<Class<? extends RealmModel>> MOBILE_BARCODE_CLASSES;
    static {
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(13);
        set.add(BarcodeCarrierRealm.class);
        set.add(BarcodeFlightRealm.class);
        set.add(BarcodeOwnerRealm.class);
        set.add(BarcodeBookingRealm.class);
        set.add(BarcodeSeatRealm.class);
        set.add(BarcodeImageRealm.class);
        set.add(BarcodeFareRealm.class);
        set.add(BarcodeSegmentRealm.class);
        set.add(BarcodeTicketRealm.class);
        set.add(BarcodePassengerRealm.class);
        set.add(RealmPortCountry.class);
        set.add(BarcodeAirportRealm.class);
        set.add(BarcodeStatusRealm.class);
        MOBILE_BARCODE_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Passes update, cache and flags through untouched. The column info comes from the realm's
     * schema for the resolved class and is cast to that helper's a_2 type before the call, and
     * clazz.cast checks the result at run time.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // a generated proxy or an instance of the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Branch order only affects how many comparisons run, since each test is exact equality
        // and a class matches at most one. A proxy is matched through its superclass, a plain
        // instance through its own class.
        if (clazz.equals(BarcodeCarrierRealm.class)) {
            return clazz.cast(z0_2.N2(realm, (z0_2.a_2) realm.getSchema().getColumnInfo(BarcodeCarrierRealm.class), (BarcodeCarrierRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeFlightRealm.class)) {
            return clazz.cast(j1_2.N2(realm, (j1_2.a_2) realm.getSchema().getColumnInfo(BarcodeFlightRealm.class), (BarcodeFlightRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeOwnerRealm.class)) {
            return clazz.cast(d1_2.N2(realm, (d1_2.a_2) realm.getSchema().getColumnInfo(BarcodeOwnerRealm.class), (BarcodeOwnerRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeBookingRealm.class)) {
            return clazz.cast(n0_2.O2(realm, (n0_2.a_2) realm.getSchema().getColumnInfo(BarcodeBookingRealm.class), (BarcodeBookingRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeSeatRealm.class)) {
            // Helper method names are not uniform: t0_2 uses a3 here while z0_2 uses N2, so each
            // branch must name its own helper's method.
            return clazz.cast(t0_2.a3(realm, (t0_2.a_2) realm.getSchema().getColumnInfo(BarcodeSeatRealm.class), (BarcodeSeatRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeImageRealm.class)) {
            return clazz.cast(p0_2.d3(realm, (p0_2.a_2) realm.getSchema().getColumnInfo(BarcodeImageRealm.class), (BarcodeImageRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeFareRealm.class)) {
            return clazz.cast(v0_2.M2(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(BarcodeFareRealm.class), (BarcodeFareRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeSegmentRealm.class)) {
            return clazz.cast(r0_2.i3(realm, (r0_2.a_2) realm.getSchema().getColumnInfo(BarcodeSegmentRealm.class), (BarcodeSegmentRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeTicketRealm.class)) {
            return clazz.cast(f1_2.N2(realm, (f1_2.a_2) realm.getSchema().getColumnInfo(BarcodeTicketRealm.class), (BarcodeTicketRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodePassengerRealm.class)) {
            return clazz.cast(h1_2.M2(realm, (h1_2.a_2) realm.getSchema().getColumnInfo(BarcodePassengerRealm.class), (BarcodePassengerRealm) obj, update, cache, flags));
        } else if (clazz.equals(RealmPortCountry.class)) {
            // Same call and column-info lookup as the RealmPortCountry branch of
            // RealmPortModuleMediator.
            return clazz.cast(t1_2.Q2(realm, (t1_2.a_2) realm.getSchema().getColumnInfo(RealmPortCountry.class), (RealmPortCountry) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeAirportRealm.class)) {
            return clazz.cast(x0_2.b3(realm, (x0_2.a_2) realm.getSchema().getColumnInfo(BarcodeAirportRealm.class), (BarcodeAirportRealm) obj, update, cache, flags));
        } else if (clazz.equals(BarcodeStatusRealm.class)) {
            return clazz.cast(b1_2.N2(realm, (b1_2.a_2) realm.getSchema().getColumnInfo(BarcodeStatusRealm.class), (BarcodeStatusRealm) obj, update, cache, flags));
        } else {
            // Because equality is exact, a non-proxy subclass of a listed class that is not itself
            // listed lands here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Unlike copyOrUpdate, this method checks its argument with checkClass before comparing,
        // so anything checkClass rejects never reaches a helper.
        checkClass(clazz);

        if (clazz.equals(BarcodeCarrierRealm.class)) {
            return z0_2.O2(schemaInfo);
        } else if (clazz.equals(BarcodeFlightRealm.class)) {
            return j1_2.O2(schemaInfo);
        } else if (clazz.equals(BarcodeOwnerRealm.class)) {
            return d1_2.O2(schemaInfo);
        } else if (clazz.equals(BarcodeBookingRealm.class)) {
            return n0_2.P2(schemaInfo);
        } else if (clazz.equals(BarcodeSeatRealm.class)) {
            // For every helper, the column-info method is named one step after its copyOrUpdate
            // method, here t0_2.a3 then b3. The detached-copy and j methods continue the run, with
            // one name skipped before the schema-info method.
            return t0_2.b3(schemaInfo);
        } else if (clazz.equals(BarcodeImageRealm.class)) {
            return p0_2.e3(schemaInfo);
        } else if (clazz.equals(BarcodeFareRealm.class)) {
            return v0_2.N2(schemaInfo);
        } else if (clazz.equals(BarcodeSegmentRealm.class)) {
            return r0_2.j3(schemaInfo);
        } else if (clazz.equals(BarcodeTicketRealm.class)) {
            return f1_2.O2(schemaInfo);
        } else if (clazz.equals(BarcodePassengerRealm.class)) {
            return h1_2.N2(schemaInfo);
        } else if (clazz.equals(RealmPortCountry.class)) {
            return t1_2.R2(schemaInfo);
        } else if (clazz.equals(BarcodeAirportRealm.class)) {
            return x0_2.c3(schemaInfo);
        } else if (clazz.equals(BarcodeStatusRealm.class)) {
            return b1_2.O2(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The class is taken from getSuperclass alone, with no instanceof check as in copyOrUpdate and
     * j, and checkClass is not called.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model class is the superclass of the proxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Only a proxy matches here: a BarcodeCarrierRealm built with new has getSuperclass return
        // its parent rather than BarcodeCarrierRealm, so it does not reach this branch.
        if (clazz.equals(BarcodeCarrierRealm.class)) {
            // The literal 0 and maxDepth go to the helper unchanged in all thirteen branches.
            return clazz.cast(z0_2.P2((BarcodeCarrierRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeFlightRealm.class)) {
            return clazz.cast(j1_2.P2((BarcodeFlightRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeOwnerRealm.class)) {
            return clazz.cast(d1_2.P2((BarcodeOwnerRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeBookingRealm.class)) {
            return clazz.cast(n0_2.Q2((BarcodeBookingRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeSeatRealm.class)) {
            return clazz.cast(t0_2.c3((BarcodeSeatRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeImageRealm.class)) {
            return clazz.cast(p0_2.f3((BarcodeImageRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeFareRealm.class)) {
            return clazz.cast(v0_2.O2((BarcodeFareRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeSegmentRealm.class)) {
            return clazz.cast(r0_2.k3((BarcodeSegmentRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeTicketRealm.class)) {
            return clazz.cast(f1_2.P2((BarcodeTicketRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodePassengerRealm.class)) {
            return clazz.cast(h1_2.O2((BarcodePassengerRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPortCountry.class)) {
            return clazz.cast(t1_2.S2((RealmPortCountry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeAirportRealm.class)) {
            return clazz.cast(x0_2.d3((BarcodeAirportRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BarcodeStatusRealm.class)) {
            return clazz.cast(b1_2.P2((BarcodeStatusRealm) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for a plain instance whose parent class is not listed, and for any proxy
            // whose superclass is unlisted.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfo() {
        // A fresh map per call, with one entry for each of the thirteen classes in
        // MOBILE_BARCODE_CLASSES. The same hint of 13 on HashMap again gives one resize on the
        // thirteenth put.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(13);
        map.put(BarcodeCarrierRealm.class, z0_2.R2());
        map.put(BarcodeFlightRealm.class, j1_2.R2());
        map.put(BarcodeOwnerRealm.class, d1_2.R2());
        map.put(BarcodeBookingRealm.class, n0_2.S2());
        map.put(BarcodeSeatRealm.class, t0_2.e3());
        map.put(BarcodeImageRealm.class, p0_2.h3());
        map.put(BarcodeFareRealm.class, v0_2.Q2());
        map.put(BarcodeSegmentRealm.class, r0_2.m3());
        map.put(BarcodeTicketRealm.class, f1_2.R2());
        map.put(BarcodePassengerRealm.class, h1_2.Q2());
        // t1_2.U2 is the same call RealmPortModuleMediator makes for this key.
        map.put(RealmPortCountry.class, t1_2.U2());
        map.put(BarcodeAirportRealm.class, x0_2.f3());
        map.put(BarcodeStatusRealm.class, b1_2.R2());
        return map;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are fixed literals that share nothing with the Java class names; for example,
        // BarcodeCarrierRealm is reported as "RealmPGSTranslatableString". Renaming a Java class
        // leaves its reported name unchanged, and no name can be derived from the class.
        if (clazz.equals(BarcodeCarrierRealm.class)) {
            return "RealmPGSTranslatableString";
        } else if (clazz.equals(BarcodeFlightRealm.class)) {
            return "RealmVisaTypeEnum";
        } else if (clazz.equals(BarcodeOwnerRealm.class)) {
            return "RealmPassportAutoFill";
        } else if (clazz.equals(BarcodeBookingRealm.class)) {
            return "RealmDateWrapper";
        } else if (clazz.equals(BarcodeSeatRealm.class)) {
            return "RealmPGSCheckinData";
        } else if (clazz.equals(BarcodeImageRealm.class)) {
            return "RealmZenvaLor";
        } else if (clazz.equals(BarcodeFareRealm.class)) {
            return "RealmPGSGender";
        } else if (clazz.equals(BarcodeSegmentRealm.class)) {
            return "RealmPGSApisDetailedData";
        } else if (clazz.equals(BarcodeTicketRealm.class)) {
            return "RealmPassportOperationType";
        } else if (clazz.equals(BarcodePassengerRealm.class)) {
            return "RealmPdbgSsr";
        } else if (clazz.equals(RealmPortCountry.class)) {
            // Kept equal to the string RealmPortModuleMediator returns for RealmPortCountry; two
            // different strings would give one class two names.
            return "RealmPortLocation";
        } else if (clazz.equals(BarcodeAirportRealm.class)) {
            return "RealmPGSPassenger";
        } else if (clazz.equals(BarcodeStatusRealm.class)) {
            return "RealmPGSVisaType";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // No value is returned. After resolving the class the same way as copyOrUpdate, the branch
        // passes realm, object and the Long-valued cache to its helper, whose method name follows
        // the one used for the schema info.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(BarcodeCarrierRealm.class)) {
            z0_2.S2(realm, (BarcodeCarrierRealm) object, cache);
        } else if (clazz.equals(BarcodeFlightRealm.class)) {
            j1_2.S2(realm, (BarcodeFlightRealm) object, cache);
        } else if (clazz.equals(BarcodeOwnerRealm.class)) {
            d1_2.S2(realm, (BarcodeOwnerRealm) object, cache);
        } else if (clazz.equals(BarcodeBookingRealm.class)) {
            n0_2.T2(realm, (BarcodeBookingRealm) object, cache);
        } else if (clazz.equals(BarcodeSeatRealm.class)) {
            t0_2.f3(realm, (BarcodeSeatRealm) object, cache);
        } else if (clazz.equals(BarcodeImageRealm.class)) {
            p0_2.i3(realm, (BarcodeImageRealm) object, cache);
        } else if (clazz.equals(BarcodeFareRealm.class)) {
            v0_2.R2(realm, (BarcodeFareRealm) object, cache);
        } else if (clazz.equals(BarcodeSegmentRealm.class)) {
            r0_2.n3(realm, (BarcodeSegmentRealm) object, cache);
        } else if (clazz.equals(BarcodeTicketRealm.class)) {
            f1_2.S2(realm, (BarcodeTicketRealm) object, cache);
        } else if (clazz.equals(BarcodePassengerRealm.class)) {
            h1_2.R2(realm, (BarcodePassengerRealm) object, cache);
        } else if (clazz.equals(RealmPortCountry.class)) {
            // The same t1_2.V2 call that RealmPortModuleMediator makes for this class.
            t1_2.V2(realm, (RealmPortCountry) object, cache);
        } else if (clazz.equals(BarcodeAirportRealm.class)) {
            x0_2.g3(realm, (BarcodeAirportRealm) object, cache);
        } else if (clazz.equals(BarcodeStatusRealm.class)) {
            b1_2.S2(realm, (BarcodeStatusRealm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and the constructors, and the finally block
            // clears it on every exit. So a failed BaseRealm cast, a rejected class or the
            // missing-class exception never leaves it filled for its next user.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs inside try, so a rejection here still reaches the finally block.
            checkClass(clazz);

            if (clazz.equals(BarcodeCarrierRealm.class)) {
                return clazz.cast(new z0_2());
            } else if (clazz.equals(BarcodeFlightRealm.class)) {
                return clazz.cast(new j1_2());
            } else if (clazz.equals(BarcodeOwnerRealm.class)) {
                return clazz.cast(new d1_2());
            } else if (clazz.equals(BarcodeBookingRealm.class)) {
                return clazz.cast(new n0_2());
            } else if (clazz.equals(BarcodeSeatRealm.class)) {
                // clazz.cast throws ClassCastException if the helper instance is not of the
                // requested model class.
                return clazz.cast(new t0_2());
            } else if (clazz.equals(BarcodeImageRealm.class)) {
                return clazz.cast(new p0_2());
            } else if (clazz.equals(BarcodeFareRealm.class)) {
                return clazz.cast(new v0_2());
            } else if (clazz.equals(BarcodeSegmentRealm.class)) {
                return clazz.cast(new r0_2());
            } else if (clazz.equals(BarcodeTicketRealm.class)) {
                return clazz.cast(new f1_2());
            } else if (clazz.equals(BarcodePassengerRealm.class)) {
                return clazz.cast(new h1_2());
            } else if (clazz.equals(RealmPortCountry.class)) {
                // The same helper RealmPortModuleMediator instantiates for RealmPortCountry.
                return clazz.cast(new t1_2());
            } else if (clazz.equals(BarcodeAirportRealm.class)) {
                return clazz.cast(new x0_2());
            } else if (clazz.equals(BarcodeStatusRealm.class)) {
                return clazz.cast(new b1_2());
            } else {
                // Reached only after the context was set, so the finally block clears it before
                // this exception leaves.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Holds no fields; all state is static, so every instance behaves the same.
     */
    public ZenvaLorModuleMediator() {}

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Hands out the one unmodifiable set built in the static block.
        return MOBILE_BARCODE_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // A constant true, independent of realm or class.
        return true;
    }
}
