package com.brarevex.wg.utils.zxing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The party number checks of the law-enforcement punishment form.
 */
public class IDUtilsTest {

    @Test
    public void idNumberNeedsMatchingCheckCharacterProvinceAndBirthDate() {
        assertTrue(IDUtils.isIDNumber("11010519491231002X"));
        assertTrue(IDUtils.isIDNumber("11010519491231002x"));
        assertTrue(IDUtils.isIDNumber(" 320106198508150814 "));
        // wrong check character
        assertFalse(IDUtils.isIDNumber("110105194912310021"));
        assertFalse(IDUtils.isIDNumber("320106198508150815"));
        // no such province (first two digits 99), check character recomputed to match
        assertFalse(IDUtils.isIDNumber("990105194912310023"));
        // 30 February
        assertFalse(IDUtils.isIDNumber("11010519900230001X"));
        // born in the future
        assertFalse(IDUtils.isIDNumber("110105299001010019"));
        assertFalse(IDUtils.isIDNumber("11010519491231002"));
        assertFalse(IDUtils.isIDNumber(null));
    }

    @Test
    public void oldFifteenDigitNumberNeedsProvinceAndBirthDate() {
        assertTrue(IDUtils.isIDNumber("110105491231002"));
        assertFalse(IDUtils.isIDNumber("110105491331002"));
        assertFalse(IDUtils.isIDNumber("990105491231002"));
    }

    @Test
    public void socialCreditCodeNeedsItsCharacterSetAndCheckCharacter() {
        assertTrue(IDUtils.isValidSocialCreditCode("91350100M000100Y43"));
        assertTrue(IDUtils.isValidSocialCreditCode("91110000802100433B"));
        // wrong check character
        assertFalse(IDUtils.isValidSocialCreditCode("91350100M000100Y44"));
        // I, O, S, V and Z are not used in the code
        assertFalse(IDUtils.isValidSocialCreditCode("91350100I000100Y43"));
        // region part must be digits
        assertFalse(IDUtils.isValidSocialCreditCode("9135A100M000100Y43"));
        assertFalse(IDUtils.isValidSocialCreditCode("91350100M000100Y4"));
        assertFalse(IDUtils.isValidSocialCreditCode(null));
    }
}
