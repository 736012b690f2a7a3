/*
 * Abstract contract for a comment view operator: it returns a list of comments of a type the
 * caller chooses, and takes a style configurator plus empty-state and error-state views.
 */
package com.caltevex.android.widget.commentview.operator;

import android.view.View;

import com.caltevex.android.widget.commentview.view.ViewStyleConfigurator;

import java.util.List;

public abstract class AbsOperator {
    public abstract <C> List<C> getComment();

    public abstract void setViewStyleConfigurator(ViewStyleConfigurator viewStyleConfigurator);

    public abstract void setEmptyView(View view);

    public abstract void setErrorView(View view);

}
