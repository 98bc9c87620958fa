/*
 * Formats numbers with Arabic-Indic digits through the BCP 47 tag ar-SA-u-nu-arab, with or without
 * grouping separators, and parses such digit strings back to long values.
 */
package com.norlavik.azkarnabavee.Helpers;

import java.text.NumberFormat;
import java.util.Locale;

public class ArabicNumsHelper {
    public static NumberFormat getArabicNumsFormatter() {
        Locale arabic = new Locale.Builder().setLanguageTag("ar-SA-u-nu-arab").build();
        NumberFormat nf = NumberFormat.getNumberInstance(arabic);
        nf.setGroupingUsed(false);
        return nf;
    }

    public static NumberFormat getArabicNumsCommaFormatter() {
        Locale arabic = new Locale.Builder().setLanguageTag("ar-SA-u-nu-arab").build();
        return NumberFormat.getNumberInstance(arabic);
    }

    public static long converArabicNumToDecimal(String arabicNum) {
        String removeComma = arabicNum.replace("٬", "");
        char result[] = new char[removeComma.length()];
        for (int i = 0; i < removeComma.length(); i++) {
            char ch = removeComma.charAt(i);
            // The two ten-character ranges are the Arabic-Indic and extended Arabic-Indic digits;
            // subtracting each range start minus '0' lands a digit on its ASCII counterpart, and
            // any other character is copied unchanged, so Long.parseLong throws
            // NumberFormatException on it.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            result[i] = ch;
        }
        return Long.parseLong(new String(result));
    }

    public static String changeStringsNumsToArabic(String txt) {
        char chars[] = txt.toCharArray();
        String result = "";
        for (char item:
                chars) {
            try {
                // Each char is parsed on its own: a digit is replaced by its formatted form, while
                // anything else throws and reaches the catch, which copies the char as is.
                Long.parseLong(item + "");
                result += getArabicNumsCommaFormatter().format(Integer.parseInt(item + ""));
            } catch (Exception e) {
                result += item;
            }
        }
        return result;
    }
}
