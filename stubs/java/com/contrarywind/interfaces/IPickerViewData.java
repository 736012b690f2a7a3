// Stand-in for Android-PickerView's wheel (com.contrarywind), written for this build; not the library's code.
package com.contrarywind.interfaces;

/**
 * An item that gives the wheel its own text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
