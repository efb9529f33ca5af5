/*
 * Connects three model classes, RealmPortCity, RealmPortCountry and RealmPort, to the helpers
 * r1_2, t1_2 and p1_2. Operations handed an object take the model class from it, and those handed
 * a class use that class. The class is then tested against the three in order, and the arguments
 * go to one static method of the matching helper, or to its constructor in newInstance; any other
 * class ends in the exception from getMissingProxyClassException. Per helper, the five static
 * calls use consecutive names with one skipped before the schema-info call; for example, p1_2 uses
 * R2, S2, T2, V2 and W2. So a branch can't be copied to another helper without renaming its calls.
 * The unmodifiable class set is the only state.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import port.RealmPort;
import port.RealmPortCity;
import port.RealmPortCountry;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@io.realm.annotations.RealmModule
class RealmPortModuleMediator extends RealmProxyMediator {

    /**
     * RealmPortCountry is also listed in ZenvaLorModuleMediator. Both modules use the same
     * t1_2 helpers and the same simple name for it.
     */
    public static final Set<Class<? extends RealmModel>> REALM_PORT_CLASSES;
    static {
        // The three adds fill the capacity hint exactly, and the wrapper makes any later change
        // throw UnsupportedOperationException.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(3);
        set.add(RealmPortCity.class);
        set.add(RealmPortCountry.class);
        set.add(RealmPort.class);
        REALM_PORT_CLASSES = Collections.unmodifiableSet(set);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // a generated proxy or an instance of the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Equality is on the exact class, so a non-proxy subclass of a listed class that is not
        // itself listed matches no branch and ends in the exception.
        if (clazz.equals(RealmPortCity.class)) {
            return clazz.cast(r1_2.O2(realm, (r1_2.a_2) realm.getSchema().getColumnInfo(RealmPortCity.class), (RealmPortCity) obj, update, cache, flags));
        } else if (clazz.equals(RealmPortCountry.class)) {
            return clazz.cast(t1_2.Q2(realm, (t1_2.a_2) realm.getSchema().getColumnInfo(RealmPortCountry.class), (RealmPortCountry) obj, update, cache, flags));
        } else if (clazz.equals(RealmPort.class)) {
            return clazz.cast(p1_2.R2(realm, (p1_2.a_2) realm.getSchema().getColumnInfo(RealmPort.class), (RealmPort) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so an argument it rejects never reaches a helper.
        checkClass(clazz);

        if (clazz.equals(RealmPortCity.class)) {
            return r1_2.P2(schemaInfo);
        } else if (clazz.equals(RealmPortCountry.class)) {
            return t1_2.R2(schemaInfo);
        } else if (clazz.equals(RealmPort.class)) {
            return p1_2.S2(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model class is the superclass of the proxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(RealmPortCity.class)) {
            // Only proxies match here: a plain RealmPortCity yields its parent from getSuperclass,
            // so it never reaches its own branch. Every helper receives the literal 0 and maxDepth
            // unchanged.
            return clazz.cast(r1_2.Q2((RealmPortCity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPortCountry.class)) {
            return clazz.cast(t1_2.S2((RealmPortCountry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPort.class)) {
            return clazz.cast(p1_2.T2((RealmPort) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfo() {
        // A fresh map per call, holding one entry for each class in REALM_PORT_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        map.put(RealmPortCity.class, r1_2.S2());
        map.put(RealmPortCountry.class, t1_2.U2());
        map.put(RealmPort.class, p1_2.V2());
        return map;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Fixed names, not derived from the Java class names. "RealmPortLocation" matches the name
        // ZenvaLorModuleMediator returns for RealmPortCountry.
        if (clazz.equals(RealmPortCity.class)) {
            return "RealmLastSearchedPort";
        } else if (clazz.equals(RealmPortCountry.class)) {
            return "RealmPortLocation";
        } else if (clazz.equals(RealmPort.class)) {
            return "RealmDestination";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // No result comes back; after the same proxy-or-plain class resolution as copyOrUpdate,
        // the helper gets realm, object and the Long-valued cache.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(RealmPortCity.class)) {
            r1_2.T2(realm, (RealmPortCity) object, cache);
        } else if (clazz.equals(RealmPortCountry.class)) {
            t1_2.V2(realm, (RealmPortCountry) object, cache);
        } else if (clazz.equals(RealmPort.class)) {
            p1_2.W2(realm, (RealmPort) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and the constructors run, and it is cleared
            // in finally. So a failed check, a bad cast or the missing-class exception still
            // leaves it empty.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(RealmPortCity.class)) {
                return clazz.cast(new r1_2());
            } else if (clazz.equals(RealmPortCountry.class)) {
                // clazz.cast throws ClassCastException if the new helper instance is not of the
                // requested class.
                return clazz.cast(new t1_2());
            } else if (clazz.equals(RealmPort.class)) {
                return clazz.cast(new p1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Stateless: everything the mediator uses is static, so any instance behaves alike.
     */
    public RealmPortModuleMediator() {}

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call.
        return REALM_PORT_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
