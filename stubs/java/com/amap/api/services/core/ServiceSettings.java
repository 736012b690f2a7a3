// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.core;

import android.content.Context;

/** The user's consent matters to the maker's servers only; this stand-in answers from its own table. */
public class ServiceSettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
