package com.valnetra.framework.utilities.string;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void randomStringHasTheLengthAndAlphabetAsked() {
        assertTrue(StringUtil.getRandomAlphaNumericString(40).matches("[a-z0-9]{40}"));
        assertTrue(StringUtil.getRandomAlphaNumericString(0).isEmpty());
    }
}
