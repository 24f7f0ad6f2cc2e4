/*
 * Checks OpenHashSet's add and removeEntry through a resize, reading its package-visible values,
 * mask and size fields directly. It adds 100 multiples of 16, whose lowest four bits are all zero,
 * then expects a 256-slot table and a false return for a duplicate add. It removes every
 * even-indexed value by its slot and then re-adds all 100. The removed values must go back in, and
 * the kept ones must still be found.
 */
package app.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpenHashSetTest {

    /**
     * Scans the whole table linearly for the slot that holds value, or returns -1; it does not use
     * the set's own probing.
     */
    private static int slotOf(OpenHashSet<Object> set, Object value) {
        for (int i = 0; i < set.values.length; i++) {
            if (value.equals(set.values[i])) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void addsFindsAndRemovesPastAResize() {
        OpenHashSet<Object> set = new OpenHashSet<>();
        for (int i = 0; i < 100; i++) {
            assertTrue(set.add(i * 16));
        }
        assertEquals(100, set.size);
        assertEquals(256, set.values.length);
        assertFalse(set.add(48));

        // Removing every other value shifts the probe chains back; the rest must stay reachable.
        for (int i = 0; i < 100; i += 2) {
            int pos = slotOf(set, i * 16);
            assertTrue(set.removeEntry(pos, set.values, set.mask));
        }
        assertEquals(50, set.size);
        for (int i = 0; i < 100; i++) {
            // add returns true only for a value that is not present, so it must return true
            // exactly for the even i removed above.
            assertEquals(i % 2 == 0, set.add(i * 16));
        }
        assertEquals(100, set.size);
    }
}
