/*
 * Stores several values per key and keeps the groups in a circular doubly linked list around a
 * sentinel head. Entries right after head were most recently read through get; entries just before
 * head are the least recent and are the first that removeLast drains. A HashMap gives direct
 * access from a key to its entry. Keys are pooled objects: whenever an equal key already exists,
 * or an emptied group is dropped, the surplus key is offered back to its pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from a key to a group of values, with the groups in least-recently-used order: get takes a
 * value from the key's group and makes the group the most recent; removeLast takes a value from the
 * least recently used group that has one. Keys that are already present are handed back to their
 * pool.
 */
public class GroupedMap<K extends Poolable, V> {
    /**
     * Sentinel with a null key: head.next is the most recently used group and head.prev the least,
     * and an empty map has head linked to itself.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>(null);
    public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    /**
     * A new key's group goes to the tail, next to head.prev, so a group that has only been filled
     * and never read is the first one removeLast drains.
     */
    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            // The map keeps its first key object, so the equal key passed in is surplus and goes
            // back to its pool.
            key.offer();
        }
        entry.add(value);
    }

    /**
     * Returns null when the key has no stored value; a missing key still gets an empty group,
     * which stays until removeLast reaches it and drops it.
     */
    public V get(K key) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        // A group new to get was never linked, so its prev and next point at itself; removeEntry
        // then does nothing, and makeHead inserts it cleanly.
        makeHead(entry);
        return entry.removeLast();
    }

    public V removeLast() {
        LinkedEntry<K, V> last = head.prev;
        // Walks from the least recent group toward head, emptying the first group that has a
        // value.
        while (!last.equals(head)) {
            V removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // The group is empty: drop it and its key.
            removeEntry(last);
            // The group is unlinked but its own prev pointer is left alone, so last.prev still
            // leads to the next group to check.
            keyToEntry.remove(last.key);
            last.key.offer();
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry<K, V> current = head.next;
        boolean hadAtLeastOneItem = false;
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Removes the trailing ", " after the last group, giving text such as
            // GroupedLinkedMap( {a:2}, {b:0} ).
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    private void makeHead(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        updateEntry(entry);
    }

    private void makeTail(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        updateEntry(entry);
    }

    private static <K, V> void updateEntry(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private static <K, V> void removeEntry(LinkedEntry<K, V> entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }

    /**
     * One key's group: a node of the circular list whose values are used last in, first out.
     */
    public static class LinkedEntry<K, V> {
        public final K key;
        public List<V> values;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;

        public LinkedEntry(K key) {
            // A fresh entry points at itself, which is how the sentinel forms an empty ring.
            next = prev = this;
            this.key = key;
        }

        public V removeLast() {
            int valueSize = size();
            // values is created on the first add, so a group that was never filled reports size 0
            // and yields null.
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }
}
