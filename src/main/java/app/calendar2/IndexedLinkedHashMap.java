/*
 * Numbers each put so entries can be fetched by position. put fills both side maps, clear resets
 * them and the counter, and remove throws so numbers never shift.
 */
package app.calendar2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extension of LinkedHashMap that can provide indexed access to entries. */
public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

  public final Map<Integer, K> indexToKey = new LinkedHashMap<>();
  public final Map<K, Integer> keyToIndex = new LinkedHashMap<>();

  public int nextIndex = 0;

  public int indexOf(K key) {
    return keyToIndex.get(key);
  }

  public V getByIndex(int index) {
    K key = indexToKey.get(index);
    return get(key);
  }

  @Override public void clear() {
    super.clear();
    nextIndex = 0;
    indexToKey.clear();
    keyToIndex.clear();
  }

  /**
   * Putting an existing key again gives it a new index, while the old index still maps to that
   * key.
   */
  @Override public V put(K key, V value) {
    indexToKey.put(nextIndex, key);
    keyToIndex.put(key, nextIndex);
    ++nextIndex;
    return super.put(key, value);
  }

  @Override public V remove(Object key) {
    throw new UnsupportedOperationException("IndexedLinkedHashMap is put/clear only");
  }
}
