// Stand-in for Matisse (com.zhihu.matisse), written for this build; not the library's code.
package com.zhihu.matisse.internal.entity;

/**
 * Why an item may not be chosen.
 */
public class IncapableCause {
}
