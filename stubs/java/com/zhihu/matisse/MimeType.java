// Stand-in for Matisse (com.zhihu.matisse), written for this build; not the library's code.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types that may be chosen.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
