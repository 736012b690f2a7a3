// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build; not the library's code.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One line of text below the content, shown while the user pulls up and while loading. The
 * layout sets the text for each state.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
