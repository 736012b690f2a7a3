// Stand-in for Android-PickerView's wheel (com.contrarywind), written for this build; not the library's code.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
