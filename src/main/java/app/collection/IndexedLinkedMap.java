/*
 * Insertion-ordered map whose lookups go through a HashMap from key to entry instead of scanning
 * the list. put repeats the parent's append and also records the entry in index; remove lets the
 * parent unlink the entry and notify iterators, then drops the key.
 */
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
        Entry<K, V> existing = find(k);
        if (existing != null) {
            return existing.value;
        }
        Entry<K, V> entry = new Entry<>(k, v);
        super.size++;
        Entry<K, V> oldTail = super.tail;
        if (oldTail == null) {
            super.head = entry;
            super.tail = entry;
        } else {
            oldTail.next = entry;
            entry.prev = oldTail;
            super.tail = entry;
        }
        index.put(k, entry);
        return null;
    }
    
    @Override
    public final V remove(K k) {
        // The parent's remove locates the entry through find, which reads index, so the key must
        // stay in index until unlinking is done.
        V removed = super.remove(k);
        index.remove(k);
        return removed;
    }
}
