// Stand-in for Matisse (com.zhihu.matisse), written for this build; not the library's code.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Decides whether an item may be chosen: null lets it through, an IncapableCause refuses it.
 */
public abstract class Filter {

    public abstract IncapableCause filter(Context context, Item item);
}
