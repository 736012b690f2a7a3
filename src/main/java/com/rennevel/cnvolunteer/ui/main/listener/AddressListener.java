package com.rennevel.cnvolunteer.ui.main.listener;

/**
 * Result of the province/city/district picker.
 */
public interface AddressListener {
    /**
     * @param address   names joined by single spaces, e.g. "北京市 北京市 东城区"; empty when nothing was picked
     * @param addressId ids in the same order joined by commas, e.g. "110000,110100,110101"
     */
    void selectAddressAction(String address, String addressId);
}
