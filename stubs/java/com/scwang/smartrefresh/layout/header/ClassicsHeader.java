// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build; not the library's code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One line of text above the content, shown while the user pulls and while refreshing. The
 * layout sets the text for each state.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
