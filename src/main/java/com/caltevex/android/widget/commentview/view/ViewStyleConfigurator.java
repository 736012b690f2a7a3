/*
 * Empty abstract base type, passed to AbsOperator.setViewStyleConfigurator.
 */
package com.caltevex.android.widget.commentview.view;

public abstract class ViewStyleConfigurator {
}
