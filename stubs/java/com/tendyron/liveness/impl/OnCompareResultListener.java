// Stand-in for the Tendyron liveness SDK (com.tendyron.liveness), written for this build; not the library's code.
package com.tendyron.liveness.impl;

public interface OnCompareResultListener {

    void onCompareResult(String operatorID, String result);
}
