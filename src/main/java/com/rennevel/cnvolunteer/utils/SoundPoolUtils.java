/*
 * Declares public static Context, SoundPool and Integer map fields, all null until assigned.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.media.SoundPool;

import java.util.Map;

public class SoundPoolUtils {

    public static Context context;
    public static SoundPool sp;
    public static Map<Integer, Integer> suondMap;
}
