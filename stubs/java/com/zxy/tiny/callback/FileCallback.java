// Stand-in for Tiny (com.zxy.tiny), written for this build; not the library's code.
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
