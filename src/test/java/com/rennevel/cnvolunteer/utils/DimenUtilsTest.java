/*
 * Unit checks that DimenUtils's parsers fall back to zero on bad input, and that parseMoney turns
 * a fen amount into a yuan string with two decimals.
 */
package com.rennevel.cnvolunteer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DimenUtilsTest {

    @Test
    public void badInputGivesZero() {
        assertEquals(0, DimenUtils.parseInt(null));
        assertEquals(0, DimenUtils.parseInt(""));
        assertEquals(0, DimenUtils.parseInt("abc"));
        // A comma decimal counts as bad input and gives 0 rather than 1.5.
        assertEquals(0.0, DimenUtils.parseDouble("1,5"), 0.0);
        assertEquals(0f, DimenUtils.parseFloat(null), 0f);
        // Gson gives map numbers as Double, so "1.0" arrives where an int is meant
        assertEquals(1, DimenUtils.parseInt("1.0"));
    }

    @Test
    public void moneyInFenIsShownInYuan() {
        // The amount in fen is divided by 100, so 12345 gives 123.45 and 5 gives 0.05.
        assertEquals("123.45", DimenUtils.parseMoney("12345"));
        assertEquals("0.05", DimenUtils.parseMoney("5"));
        assertEquals("100.00", DimenUtils.parseMoney("10000.0"));
        assertEquals("0.00", DimenUtils.parseMoney(""));
        assertEquals("0.00", DimenUtils.parseMoney(null));
    }
}
