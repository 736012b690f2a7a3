/*
 * Declares an empty public class with no members.
 */
package com.rennevel.cnvolunteer.utils;

public class Sha1Utils {
}
