/*
 * Insertion-ordered map built on a doubly linked list, with lookup by a linear scan from head. put
 * appends at tail and never replaces an existing key. remove first tells every iterator in the
 * weak registry about the entry, while the entry's links are still set, and only then unlinks it.
 * iterator() returns a ForwardIterator from head to tail and registers it, so equals, hashCode and
 * toString each add entries to that registry as they walk the map.
 */
package app.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    
    /**
     * First entry in insertion order, or null when empty; put and remove keep it in step with
     * tail.
     */
    public IterableLinkedMap.Entry<K, V> head;
    
    // Live iterators, told about removed entries so they can move past them.
    public final WeakHashMap<IteratorListener<K, V>, Boolean> iterators =
        new WeakHashMap<IteratorListener<K, V>, Boolean>();
    
    /**
     * Raised by put only when a new key is appended, and lowered by remove only when the key is
     * found.
     */
    public int size = 0;
    
    public IterableLinkedMap.Entry<K, V> tail;
    
    /**
     * Callback held in the iterators registry; remove calls it before unlinking, so the removed
     * entry's prev and next still point into the list.
     */
    public abstract static class IteratorListener<K, V> {
        public abstract void onNodeRemoved(IterableLinkedMap.Entry<K, V> entry);
    }
    
    /**
     * Walks from cursor toward an inclusive end entry, last, with nextOf and previousOf setting
     * the direction. hasNext only checks that cursor is non-null, and next clears cursor after it
     * returns last.
     */
    public abstract static class LinkedIterator<K, V> extends
                                                       IterableLinkedMap.IteratorListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public IterableLinkedMap.Entry<K, V> cursor;
        public IterableLinkedMap.Entry<K, V> last;
        public LinkedIterator(IterableLinkedMap.Entry<K, V> start, IterableLinkedMap.Entry<K, V> end) {
            last = end;
            cursor = start;
        }
        @Override
        public void onNodeRemoved(IterableLinkedMap.Entry<K, V> entry) {
            // If the removed entry is both cursor and end, iteration is over and both become null.
            // If it is only the end, the end steps back one place. If it is only the cursor, the
            // cursor moves on unless it already sits at the end. Example: forward over A,B,C with
            // cursor A and end C: removing A moves cursor to B, and removing C instead moves the
            // end to B.
            IterableLinkedMap.Entry<K, V> end = last;
            IterableLinkedMap.Entry<K, V> successor = null;
            if (end == entry && entry == this.cursor) {
                this.cursor = null;
                this.last = null;
            }
            IterableLinkedMap.Entry<K, V> currentEnd = last;
            if (currentEnd == entry) {
                last = previousOf(currentEnd);
            }
            IterableLinkedMap.Entry<K, V> oldCursor = this.cursor;
            if (oldCursor == entry) {
                IterableLinkedMap.Entry<K, V> newEnd = last;
                if (oldCursor != newEnd && newEnd != null) {
                    successor = nextOf(oldCursor);
                }
                cursor = successor;
            }
        }
        public abstract IterableLinkedMap.Entry<K, V> nextOf(IterableLinkedMap.Entry<K, V> entry);
        public abstract IterableLinkedMap.Entry<K, V> previousOf(IterableLinkedMap.Entry<K, V> entry);
        @Override
        public boolean hasNext() {
            return cursor != null;
        }
        @Override
        public IterableLinkedMap.Entry<K, V> next() {
            IterableLinkedMap.Entry<K, V> current = cursor;
            IterableLinkedMap.Entry<K, V> end = last;
            IterableLinkedMap.Entry<K, V> successor = null;
            // Stops after the end entry: when current is last, or last has been cleared, cursor
            // becomes null. Example: start A and end B in A,B,C yield A, then B, and never C.
            if (current != end && end != null) {
                successor = nextOf(current);
            }
            cursor = successor;
            return current;
        }
    }
    
    /**
     * Reads head only on the first next and then follows next links, so entries appended after it
     * was created are still visited; current holds the entry it last returned.
     */
    public final class HeadIterator extends IterableLinkedMap.IteratorListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public IterableLinkedMap.Entry<K, V> current;
        public boolean notStarted = true;
        public HeadIterator() {
        }
        @Override
        public void onNodeRemoved(IterableLinkedMap.Entry<K, V> entry) {
            IterableLinkedMap.Entry<K, V> returned = current;
            if (entry == returned) {
                returned = returned.prev;
                current = returned;
                notStarted = returned == null;
            }
        }
        @Override
        public boolean hasNext() {
            if (notStarted) {
                return head != null;
            }
            IterableLinkedMap.Entry<K, V> entry = current;
            return entry != null && entry.next != null;
        }
        @Override
        public Map.Entry<K, V> next() {
            if (notStarted) {
                notStarted = false;
                current = head;
            } else {
                IterableLinkedMap.Entry<K, V> entry = current;
                current = entry != null ? entry.next : null;
            }
            return current;
        }
    }
    
    /**
     * Node whose value cannot change, because setValue throws. equals and hashCode call the key
     * and the value directly, so both must be non-null. The hash uses the XOR form from the
     * Map.Entry contract.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public IterableLinkedMap.Entry<K, V> next;
        public IterableLinkedMap.Entry<K, V> prev;
        public final V value;
        public Entry(K k, V value) {
            this.key = k;
            this.value = value;
        }
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IterableLinkedMap.Entry)) {
                return false;
            }
            IterableLinkedMap.Entry entry = (IterableLinkedMap.Entry) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }
        @Override
        public final K getKey() {
            return key;
        }
        @Override
        public final V getValue() {
            return value;
        }
        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException(
                "An entry modification is not supported");
        }
        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }
    
    public static final class ForwardIterator<K, V> extends
                                                     IterableLinkedMap.LinkedIterator<K, V> {
        public ForwardIterator(
            IterableLinkedMap.Entry<K, V> start,
            IterableLinkedMap.Entry<K, V> end) {
            super(start, end);
        }
        @Override
        public final IterableLinkedMap.Entry<K, V> nextOf(IterableLinkedMap.Entry<K, V> entry) {
            return entry.next;
        }
        @Override
        public final IterableLinkedMap.Entry<K, V> previousOf(IterableLinkedMap.Entry<K, V> entry) {
            return entry.prev;
        }
    }
    
    public static final class BackwardIterator<K, V> extends
                                                    IterableLinkedMap.LinkedIterator<K, V> {
        public BackwardIterator(
            IterableLinkedMap.Entry<K, V> start,
            IterableLinkedMap.Entry<K, V> end) {
            super(start, end);
        }
        @Override
        public final IterableLinkedMap.Entry<K, V> nextOf(IterableLinkedMap.Entry<K, V> entry) {
            return entry.prev;
        }
        @Override
        public final IterableLinkedMap.Entry<K, V> previousOf(IterableLinkedMap.Entry<K, V> entry) {
            return entry.next;
        }
    }
    
    /**
     * O(n) scan from head using the stored key's equals; returns null when no entry matches.
     */
    public IterableLinkedMap.Entry<K, V> find(K k) {
        IterableLinkedMap.Entry<K, V> entry = head;
        while (entry != null && !entry.key.equals(k)) {
            entry = entry.next;
        }
        return entry;
    }
    
    /**
     * Adds only new keys. For an existing key it returns the first stored value and drops the new
     * one; after an append it returns null.
     */
    public V put(K k, V value) {
        IterableLinkedMap.Entry<K, V> find = find(k);
        if (find != null) {
            return find.value;
        }
        IterableLinkedMap.Entry entry = new IterableLinkedMap.Entry(k, value);
        size++;
        IterableLinkedMap.Entry<K, V> oldTail = tail;
        if (oldTail == null) {
            head = entry;
            tail = entry;
        } else {
            oldTail.next = entry;
            entry.prev = oldTail;
            tail = entry;
        }
        return null;
    }
    
    public V remove(K k) {
        IterableLinkedMap.Entry<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        size--;
        // Listeners run before unlinking, because they step past the entry through its prev and
        // next links, which are cleared below.
        if (!iterators.isEmpty()) {
            for (IteratorListener iteratorListener : iterators.keySet()) {
                iteratorListener.onNodeRemoved(find);
            }
        }
        // A null prev means the entry was head and a null next means it was tail, so removing the
        // only entry sets both head and tail to null.
        IterableLinkedMap.Entry<K, V> prev = find.prev;
        if (prev != null) {
            prev.next = find.next;
        } else {
            head = find.next;
        }
        IterableLinkedMap.Entry<K, V> next = find.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }
        // Cleared links stop a reference still held to the removed entry from reaching the list.
        find.next = null;
        find.prev = null;
        return find.value;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
        // Sizes must match; entries are then compared pairwise in insertion order, so the same
        // pairs in a different order do not compare equal.
        if (size != iterableLinkedMap.size) {
            return false;
        }
        // iterator() always returns a ForwardIterator, so these LinkedIterator casts hold.
        Iterator it = iterator();
        Iterator otherIt = iterableLinkedMap.iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext() ||
                !((LinkedIterator) otherIt).hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) linkedIterator.next();
            Object next = ((LinkedIterator) otherIt).next();
            if ((entry == null && next != null) ||
                (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        // Both iterators must run out together; with equal sizes and all pairs matching, this
        // holds.
        return !((LinkedIterator) it).hasNext() && !((LinkedIterator) otherIt).hasNext();
    }
    
    @Override
    public final int hashCode() {
        // Sums the entry hashes, which ignores order, so maps that are equal under the
        // order-sensitive equals still get the same hash.
        Iterator<Map.Entry<K, V>> it = iterator();
        int hash = 0;
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) break;
            hash += ((Map.Entry) linkedIterator.next()).hashCode();
        }
        return hash;
    }
    
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Boolean.FALSE is only a placeholder value. Because the registry holds its keys weakly,
        // iterators that are no longer referenced drop out without being unregistered.
        ForwardIterator forwardIterator = new ForwardIterator(head, tail);
        iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }
    
    @Override
    public final String toString() {
        // Produces text such as [a=1, b=2]; the separator is added only when another entry
        // follows.
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) break;
            sb.append(((Map.Entry) linkedIterator.next()).toString());
            if (linkedIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
