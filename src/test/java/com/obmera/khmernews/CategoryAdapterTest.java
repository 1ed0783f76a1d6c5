/*
 * Checks CategoryAdapter's guards under Robolectric. Building it with more names than ids must
 * throw. Lookups past either end of the arrays must give a null name and id zero instead of
 * failing.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    @Test(expected = RuntimeException.class)
    public void namesAndIdsOfUnequalLengthAreRefused() {
        new CategoryAdapter(RuntimeEnvironment.getApplication(), new String[] {"All", "News"}, new int[] {0});
    }

    @Test
    public void positionsOutOfRangeHaveNoNameAndIdZero() {
        CategoryAdapter adapter = new CategoryAdapter(RuntimeEnvironment.getApplication(), new String[] {"All", "News"}, new int[] {0, 4});
        // The id comes from the ids array, so position 1 reports 4 and not its position.
        assertEquals(4, adapter.getItemId(1));
        assertNull(adapter.getItem(2));
        assertEquals(0, adapter.getItemId(-1));
    }
}
