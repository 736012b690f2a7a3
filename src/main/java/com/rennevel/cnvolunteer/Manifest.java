/*
 * Holds the name of the custom permission used for JPush messages.
 */
package com.rennevel.cnvolunteer;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.rennevel.cnvolunteer.permission.JPUSH_MESSAGE";
    }
}
