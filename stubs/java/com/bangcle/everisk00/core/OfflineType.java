// Stand-in for the Bangcle Everisk SDK (com.bangcle.everisk00.core), written for this build; not the library's code.
package com.bangcle.everisk00.core;

/**
 * Kinds of risk the offline service reports.
 */
public enum OfflineType {
    ROOT,
    RISK_FRAME,
    EMULATOR
}
