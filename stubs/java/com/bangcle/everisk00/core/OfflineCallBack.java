// Stand-in for the Bangcle Everisk SDK (com.bangcle.everisk00.core), written for this build; not the library's code.
package com.bangcle.everisk00.core;

public interface OfflineCallBack {

    void onResult(OfflineType type, Object retObj);
}
