package app.util.concurrent;

import io.reactivex.internal.util.Pow2;

/**
 * A simple open-addressing hash set with linear probing.
 */
public final class OpenHashSet<T> {
    public final float loadFactor;

    /**
     * Always capacity minus one; capacity stays a power of two so masking can replace modulo.
     */
    public int mask;

    public int size;

    /**
     * The size at which add() doubles the table: 16 slots give 12, and 32 slots give 24.
     */
    public int threshold;

    public T[] values;


    public OpenHashSet() {
        loadFactor = 0.75f;
        int capacity = Pow2.roundToPowerOfTwo(16);
        this.mask = capacity - 1;
        this.threshold = (int)(capacity * loadFactor);
        values = (T[])new Object[capacity];
    }

    private static final int INT_PHI = 0x9E3779B9;

    /**
     * Mixes the given hash code with the INT_PHI constant and XOR-folds the result
     * so that masking the lowest bits still spreads the values well.
     * @param key the key to hash
     * @return the hashcode
     */
    public static int mix(int key) {
        // Multiplying moves low bits upward; folding in the high half lets a small mask see them
        // too.
        final int h = key * INT_PHI;
        return h ^ (h >>> 16);
    }


    /**
     * Add the value into this open hash map, resizing as necessary.
     * @param value the value to add, not null
     * @return true if the set didn't contain the value and it was added
     */
    public boolean add(T value) {
        T[] keys = this.values;

        int mask = this.mask;

        int pos = mix(value.hashCode()) & mask;

        T curr = keys[pos];

        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }

            // Linear probe; it ends because the rehash threshold always leaves at least one slot
            // empty.
            for (;;) {
                pos = (pos + 1) & mask;
                curr = keys[pos];

                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }

        keys[pos] = value;

        int sz = ++size;

        // Rehash runs right after the insert, so the table is never full when probing.
        if (sz >= threshold) {
            rehash();
        }
        return true;
    }


    /**
     * Removes the entry at the given slot and moves the following entries of its
     * probe chain back so they stay reachable.
     * @param pos the slot of the entry to remove
     * @param keys the internal array
     * @param mask the index mask of the array
     * @return always true
     */
    public boolean removeEntry(int pos, T[] keys, int mask) {
        // pos must hold an entry; the size drops before the following entries are shifted.
        size--;

        int last;
        int slot;
        T curr;
        for (;;) {
            last = pos;

            pos = (pos + 1) & mask;
            for (;;) {
                curr = keys[pos];
                if (curr == null) {
                    keys[last] = null;

                    return true;
                }
                slot = mix(curr.hashCode()) & mask;

                // Checks cyclically whether the entry's home slot lies outside (last, pos]; only
                // then can it move back into the gap at last and still be found.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }

                pos = (pos + 1) & mask;
            }

            // The moved entry's old slot becomes the new gap to fill.
            keys[last] = curr;
        }
    }


    /**
     * Doubles the size of the array and re-inserts the previous items.
     */
    private void rehash() {
        T[] a = values;
        int i = a.length;
        int newCap = i << 1;
        int m = newCap - 1;

        T[] b = (T[])new Object[newCap];

        // Visits exactly size entries, scanning down from the top, so size must match the non-null
        // slots. The empty while skips nulls, and the block below runs once per entry.
        for (int j = size; j-- != 0;) {
            while (a[--i] == null) ;
                int pos = (mix(a[i].hashCode())) & m;
                if (b[pos] != null) {
                    for (;;) {
                        pos = (pos + 1) & m;
                        if (b[pos] == null) {
                            break;
                        }
                    }
                }
                // No equality check is needed because every entry is already unique.
                b[pos] = a[i];
            }

        this.mask = m;
        this.threshold = (int)(newCap * loadFactor);
        this.values = b;
    }
}
