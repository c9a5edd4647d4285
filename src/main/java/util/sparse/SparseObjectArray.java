/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups are binary
 * searches and keyAt and valueAt walk entries in ascending key order. A slot whose value is the
 * NO_VALUE sentinel counts as empty: get skips it, and insert reuses it when it lies at the
 * insertion point. When gcPending is set, gc compacts such slots out, and size, keyAt and valueAt
 * check that flag first. Array lengths grow in steps of (2^n - 12) / 4.
 */
package util.sparse;

import java.util.Arrays;

public final class SparseObjectArray<E> implements Cloneable {

   
    /**
     * Marks a deleted slot; compared by identity.
     */
    public static final Object NO_VALUE = new Object();
    public int[] keys;
    public Object[] values;
    public int size;
    /**
     * When set, live entries may sit behind deleted slots, so index-based reads compact first.
     */
    public boolean gcPending = false;

   
    public SparseObjectArray() {

        // Keep offset... so number of values be closer to power 2
        for (int initialCapacity = 4; initialCapacity < 32; ++initialCapacity) {
            // Example: n = 4 gives 4, n = 5 gives 20, and n = 6 gives 52, the first value of at
            // least 40, so both arrays start with 13 slots.
            int offset = (1 << initialCapacity) - 12;
            if (40 <= offset) {
                this.keys = new int[offset / 4];
                this.values = new Object[offset / 4];
                return;
            }
        }
    }

   
    @Override
    @SuppressWarnings("unchecked")
    public final SparseObjectArray<E> clone() {
        SparseObjectArray<E> clone = null;
        try {
            clone = (SparseObjectArray<E>) super.clone();
            // keys and values are copied into new arrays, but the stored objects themselves are
            // shared with the clone.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            /* This will never happen anyway */
            throw new AssertionError(cnse);
        }
        return clone;
    }

   
    public final void put(int key, E value) {

        // Fast path: a key above the current largest is appended without a search, which keeps the
        // arrays sorted.
        if ((0 == this.size) || (key > this.keys[this.size - 1])) {
            if (this.gcPending) {
                if (this.size >= this.keys.length) {
                    this.gc();
                }
            }
            if (this.size >= this.keys.length) {
                // Example: full at 13 entries gives newSize 56; 52 is too small and 116 fits, so
                // the capacity becomes 29.
                int newSize = (this.size + 1) * 4;

                // Keep offset... so array length be closer to power 2
                for (int initialCapacity = 4; initialCapacity < 32; ++initialCapacity) {
                    int offset = (1 << initialCapacity) - 12;
                    if (offset >= newSize) {
                        newSize = offset;
                        break;
                    }
                }
                this.growArrays(newSize / 4);

            }
            this.keys[this.size] = key;
            this.values[this.size] = value;
            ++this.size;

        } else {
            // Keys at or below the largest go through insert, which replaces the value of a
            // matching key.
            this.insert(key, value);
        }
    }

   
    public final int size() {
        if (this.gcPending) {
            this.gc();
        }
        return this.size;
    }

   
    public final int keyAt(int index) {
        if (this.gcPending) {
            this.gc();
        }
        return this.keys[index];
    }

   
    @SuppressWarnings("unchecked")
    public final E valueAt(int index) {
        if (this.gcPending) {
            this.gc();
        }
        return (E) this.values[index];
    }

   
    /**
     * Returns the fallback both for absent keys and for slots marked NO_VALUE; no compaction is
     * needed because deleted slots keep their keys in order.
     */
    public final Object get(int key, Integer valueIfKeyNotFound) {
        int pos = Arrays.binarySearch(this.keys, 0, this.size, key);
        if ((pos >= 0) && (this.values[pos] != NO_VALUE)) {
            return this.values[pos];
        }

        return valueIfKeyNotFound;
    }

    public final void insert(int key, E value) {

        int pos = Arrays.binarySearch(this.keys, 0, this.size, key);
        if (pos >= 0) {
            this.values[pos] = value;
        } else {
            pos = ~pos;
            // Reuses a deleted slot sitting exactly where the key belongs, so no shift is needed.
            if ((pos < this.size) && (this.values[pos] == NO_VALUE)) {
                this.keys[pos] = key;
                this.values[pos] = value;
                return;
            }
            if (this.gcPending) {
                if (this.size >= this.keys.length) {
                    this.gc();
                    // Compaction moves entries, so the insertion point is searched again.
                    pos = Arrays.binarySearch(this.keys, 0, this.size, key);
                    pos = ~pos;
                }
            }

            if (this.size >= this.keys.length) {
                int newSize = (this.size + 1) * 4;

                // Keep offset... so array length be closer to power 2
                for (int initialCapacity = 4; initialCapacity < 32; ++initialCapacity) {
                    int offset = (1 << initialCapacity) - 12;
                    if (offset >= newSize) {
                        newSize = offset;
                        break;
                    }
                }
                this.growArrays(newSize / 4);
            }

            // Entries from pos upward move one slot right to free pos.
            int shift = this.size - pos;
            if (shift != 0) {
                System.arraycopy(this.keys, pos, this.keys, pos + 1, shift);
                System.arraycopy(this.values, pos, this.values, pos + 1, (this.size - pos));
            }
            this.keys[pos] = key;
            this.values[pos] = value;
            ++this.size;
        }
    }

    private void growArrays(int capacity) {
        int[] newKeys = new int[capacity];
        Object[] newValues = new Object[capacity];

        // Copies the whole old arrays; the new capacity is always larger because growth is
        // requested only when the arrays are full and is at least size + 1.
        System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
        System.arraycopy(this.values, 0, newValues, 0, this.values.length);

        this.keys = newKeys;
        this.values = newValues;
    }

    public final void gc() {

        // Compact live entries to the front, dropping slots marked NO_VALUE
 
        int n = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;
        // Example: keys [1, 3, 7] with values [a, NO_VALUE, c] become keys [1, 7] and values [a,
        // c] with size 2, and the vacated value slot is set to null.
        for (int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != NO_VALUE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                ++o;
            }
        }
        this.gcPending = false;
        this.size = o;
    }

  
    @Override
    public final String toString() {
        // size() compacts first, so the loop sees only live entries, giving output such as {1=a,
        // 7=c}.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A value that is this array prints as (this Map) instead of recursing into toString.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
