/*
 * Checks the helpers that turn milliseconds into a clock label and that convert between Latin and
 * Arabic-Indic digits, in both directions.
 */
package com.norlavik.azkarnabavee.Helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberAndTimeFormatTest {

    @Test
    public void timeShowsHoursOnlyWhenThereAreAny() {
        // Partial seconds are dropped: 999 ms is 0 s, so it shows 00:00.
        assertEquals("00:00", Tools.getMilliSecondsToNormalTime(999));
        assertEquals("01:05", Tools.getMilliSecondsToNormalTime(65_000));
        assertEquals("12:34", Tools.getMilliSecondsToNormalTime(754_000));
        // 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s, so the hours field appears.
        assertEquals("01:02:05", Tools.getMilliSecondsToNormalTime(3_725_000));
        assertEquals("10:00:00", Tools.getMilliSecondsToNormalTime(36_000_000));
    }

    @Test
    public void arabicDigitsFormatAndParseBack() {
        assertEquals("١٢٣٤٥", ArabicNumsHelper.getArabicNumsFormatter().format(12345));
        assertEquals("١٢٬٣٤٥", ArabicNumsHelper.getArabicNumsCommaFormatter().format(12345));
        // The Arabic thousands separator is skipped when parsing back.
        assertEquals(12345, ArabicNumsHelper.converArabicNumToDecimal("١٢٬٣٤٥"));
        // Persian and Latin digits may be mixed: ۱ and ۲ read as 1 and 2, then 9, giving 129.
        assertEquals(129, ArabicNumsHelper.converArabicNumToDecimal("۱۲9"));
        assertEquals("صفحه ١٢ از ٣", ArabicNumsHelper.changeStringsNumsToArabic("صفحه 12 از 3"));
    }

    @Test(expected = NumberFormatException.class)
    public void nonDigitsDoNotParse() {
        // A letter among the digits makes the parse throw instead of being skipped.
        ArabicNumsHelper.converArabicNumToDecimal("١a");
    }
}
