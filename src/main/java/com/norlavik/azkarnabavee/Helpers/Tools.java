/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour, zero-padding
 * each part below 10 to two digits.
 */
package com.norlavik.azkarnabavee.Helpers;

public class Tools {
    public static String getMilliSecondsToNormalTime(long totalMillis) {
        /*دریافت زمان صوت بر حسب میلی ثانیه و برگرداندن آن
         * به صورت زمان 00:00:00
         * */
        long seconds = totalMillis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds - (hours * 3600)) / 60;
        // Example: 3,725,000 ms gives 3725 s, which splits into 1 h, 2 min and 5 s and returns
        // 01:02:05, while 65,000 ms returns 01:05.
        seconds = seconds - ((hours * 3600) + (minutes * 60));

        String mHours = "";
        String mMins = "";
        String mSecs = "";
        if (hours > 0) {
            mHours = hours + ":";
            if (hours < 10) {
                mHours = "0" + hours + ":";
            }
        }

        mMins = minutes + "";
        if (minutes < 10) {
            mMins = "0" + minutes;
        }

        mSecs = seconds + "";
        if (seconds < 10) {
            mSecs = "0" + seconds;
        }

        return mHours + mMins + ":" + mSecs;
    }
}
