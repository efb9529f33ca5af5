/*
 * Connects the single model class PdfItem to the x1_2 helpers and reports it under the fixed name
 * "RealmPdf". Operations handed an object take the model class from it, and those handed a class
 * use that class. Either way the class is compared with PdfItem.class and the arguments go to one
 * static method of x1_2, or to x1_2's constructor in newInstance. Any other class ends in the
 * exception built by getMissingProxyClassException. The only shared state is the unmodifiable
 * class set built once in the static block.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import pdf.PdfItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@io.realm.annotations.RealmModule
class PdfModuleMediator extends RealmProxyMediator {

    /**
     * Wrapped unmodifiable once at class load, so the set that getModelClasses returns throws
     * UnsupportedOperationException on any change.
     */
    public static final Set<Class<? extends RealmModel>> PDF_CLASSES;
    static {
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(1);
        set.add(PdfItem.class);
        PDF_CLASSES = Collections.unmodifiableSet(set);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // a generated proxy or an instance of the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(PdfItem.class)) {
            // The column info is looked up in the realm's schema and cast to x1_2.a_2, the other
            // arguments go to x1_2.O2 unchanged, and clazz.cast checks its result at run time.
            return clazz.cast(x1_2.O2(realm, (x1_2.a_2) realm.getSchema().getColumnInfo(PdfItem.class), (PdfItem) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(PdfItem.class)) {
            return x1_2.P2(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model class is the superclass of the proxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Only a proxy reaches this branch: for a plain PdfItem, getSuperclass yields PdfItem's
        // parent rather than PdfItem.class, so the exception is thrown instead.
        if (clazz.equals(PdfItem.class)) {
            return clazz.cast(x1_2.Q2((PdfItem) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfo() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        // A new map is built on every call, keyed like PDF_CLASSES.
        map.put(PdfItem.class, x1_2.S2());
        return map;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(PdfItem.class)) {
            return "RealmPdf";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the class as copyOrUpdate does, then passes realm, object and cache to x1_2.T2
        // and returns nothing.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(PdfItem.class)) {
            x1_2.T2(realm, (PdfItem) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and the constructor run. The finally block
            // clears it on every exit, including when either of them throws or when baseRealm is
            // not a BaseRealm.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(PdfItem.class)) {
                return clazz.cast(new x1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    public PdfModuleMediator() {}

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return PDF_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
