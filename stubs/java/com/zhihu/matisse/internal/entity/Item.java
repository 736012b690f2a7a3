// Stand-in for Matisse (com.zhihu.matisse), written for this build; not the library's code.
package com.zhihu.matisse.internal.entity;

/**
 * One media item of the gallery.
 */
public class Item {
}
