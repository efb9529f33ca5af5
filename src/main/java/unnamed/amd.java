package unnamed;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a map into a parcel and reads it back (PGSTicketInfo's seats and caterings by leg): the
 * entry count (-1 for a null map), then each key and value as parcel values.
 */
public final class amd {

    private amd() {
    }

    public static void a(Parcel dest, Map<?, ?> map) {
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> a(Parcel in, ClassLoader keyLoader, ClassLoader valueLoader) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        Map<K, V> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            K key = (K) in.readValue(keyLoader);
            V value = (V) in.readValue(valueLoader);
            map.put(key, value);
        }
        return map;
    }
}
