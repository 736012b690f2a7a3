// Stand-in for Tiny (com.zxy.tiny), written for this build; not the library's code.
package com.zxy.tiny.core;

/**
 * A source waiting for its output type.
 */
public class CompressEngine {

    private final String path;

    public CompressEngine(String path) {
        this.path = path;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(path);
    }
}
