/*
 * Unit checks of StringUtils's validators for mobile numbers and identity card numbers. They cover
 * good values, wrong prefixes or check characters, wrong lengths and null.
 */
package com.rennevel.cnvolunteer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void phoneNumbers() {
        assertTrue(StringUtils.isPhoneNO("13812345678"));
        assertTrue(StringUtils.isPhoneNO("19912345678"));
        // wrong prefix
        assertFalse(StringUtils.isPhoneNO("12812345678"));
        assertFalse(StringUtils.isPhoneNO("23812345678"));
        // wrong length
        assertFalse(StringUtils.isPhoneNO("1381234567"));
        assertFalse(StringUtils.isPhoneNO("138123456789"));
        // Null is rejected rather than throwing.
        assertFalse(StringUtils.isPhoneNO(null));
    }

    @Test
    public void idCardNumbers() {
        assertTrue(StringUtils.isIdcardNo("11010519491231002X"));
        // The check character X is accepted in either case.
        assertTrue(StringUtils.isIdcardNo("11010519491231002x"));
        assertTrue(StringUtils.isIdcardNo("440524188001010014"));
        // old 15-digit form
        assertTrue(StringUtils.isIdcardNo("110105491231002"));
        // wrong check digit
        assertFalse(StringUtils.isIdcardNo("110105194912310021"));
        // Changing only the last digit of a valid number breaks its check character.
        assertFalse(StringUtils.isIdcardNo("440524188001010015"));
        // wrong length or characters
        assertFalse(StringUtils.isIdcardNo("11010519491231002"));
        assertFalse(StringUtils.isIdcardNo("11010519491231002X1"));
        // A letter is allowed only as the last character.
        assertFalse(StringUtils.isIdcardNo("1101051949123100AX"));
        assertFalse(StringUtils.isIdcardNo(null));
    }
}
