/*
 * Empty class with no fields or methods of its own.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class BaseMapBean {
}
