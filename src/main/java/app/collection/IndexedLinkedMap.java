package app.collection;

import java.util.HashMap;

/**
 * Linked map that keeps an extra hash index for key lookup.
 */
public final class IndexedLinkedMap<K, V> extends IterableLinkedMap<K, V> {
    
    public final HashMap<K, IterableLinkedMap.Entry<K, V>> index = new HashMap<>();
    
    @Override
    public final Entry<K, V> find(K k) {
        return index.get(k);
    }
    
    @Override
    public final V put(K k, V v) {
        // An existing key keeps its old value; put returns that value and ignores v.
        Entry<K, V> find = find(k);
        if (find != null) {
            return find.value;
        }
        Entry<K, V> entry = new Entry<>(k, v);
        super.size++;
        Entry<K, V> entry2 = super.tail;
        if (entry2 == null) {
            super.head = entry;
            super.tail = entry;
        } else {
            entry2.next = entry;
            entry.prev = entry2;
            super.tail = entry;
        }
        index.put(k, entry);
        return null;
    }
    
    @Override
    public final V remove(K k) {
        // Must run before index.remove: super.remove finds the entry through the overridden find,
        // which reads the index.
        V remove = super.remove(k);
        index.remove(k);
        return remove;
    }
}
