// Stand-in for PageIndicatorView (com.rd), written for this build; not the library's code.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View in the place of the page indicator; the code only shows and hides it.
 */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
