/*
 * Prints the text to standard output only while isDebug stays true.
 */
package com.lanrera.utils;

public class YTTDebug {

    public static boolean isDebug = true;

    public static void isDebugAble(String res) {

        if (isDebug)
            System.out.println("" + res);


    }
}
