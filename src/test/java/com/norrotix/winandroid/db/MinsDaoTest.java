/*
 * Runs MinsDao against the Room database through TestSupport.io, which runs each call on its own
 * thread. The test clears the cart, inserts two rows, changes one count, checks the sum and the
 * lookups, then deletes a row and checks what is left.
 */
package com.norrotix.winandroid.db;

import static com.norrotix.winandroid.TestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norrotix.winandroid.app.PizzaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The local mining cart, as MainMineFragment and MineCarActivity use it (off the main thread, as Room asks). */
@RunWith(RobolectricTestRunner.class)
public class MinsDaoTest {

    private static MinersBean block(String minerId, int blockNo) {
        MinersBean bean = new MinersBean();
        bean.setMinerId(minerId);
        bean.setBlockNo(blockNo);
        bean.setCount(1);
        return bean;
    }

    @Test
    public void cartKeepsCountsAndDeletesRows() throws Exception {
        MinsDao dao = TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao();
        // Clearing first makes every count below depend only on the rows inserted here.
        io(() -> dao.delete());
        MinersBean first = block("m1", 1);
        io(() -> dao.insert(first, block("m2", 7)));
        assertEquals(2L, (long) io(dao::getCount));

        // Sets m2's count from 1 to 5 and changes one row, so the sum is 1 for m1 plus 5 for m2,
        // which gives 6.
        assertEquals(1, (int) io(() -> dao.update("m2", 5)));
        assertEquals(6L, (long) io(dao::sum));
        assertEquals(5, io(() -> dao.getMinerList("m2", 7)).getCount());

        assertEquals(1, (int) io(() -> dao.delete(first)));
        // A lookup that matches no row returns null, so m1 must be gone after the delete.
        assertNull(io(() -> dao.getMinerList("m1", 1)));
        assertEquals(1L, (long) io(dao::getCount));
    }
}
