/*
 * Returns the StringBuilder that JniLib1653468037.cL gives for the text with tag 29.
 */
package com.galnolio.network;

import com.bangcle.andJni.JniLib1653468037;

public class StringBuilderFactory {
    public static StringBuilder create(String text) {
        return (StringBuilder) JniLib1653468037.cL(text, 29);
    }
}
