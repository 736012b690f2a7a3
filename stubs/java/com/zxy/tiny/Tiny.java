// Stand-in for Tiny (com.zxy.tiny), written for this build; not the library's code.
package com.zxy.tiny;

import com.zxy.tiny.core.CompressEngine;

/**
 * Entry point of the image compressor. The code never calls an init, so the engines take their
 * context from the app's GlobalData.
 */
public class Tiny {

    private static Tiny instance;

    public static synchronized Tiny getInstance() {
        if (instance == null) {
            instance = new Tiny();
        }
        return instance;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }

    public static class FileCompressOptions {
    }
}
