/*
 * Callback that receives three rotation values, named for the x, y and z axes.
 */
package com.rennevel.cnvolunteer.ui.base.views;

public interface OnRotateListener {

	public void onRotate(float xValue, float yValue, float zValue);
}
