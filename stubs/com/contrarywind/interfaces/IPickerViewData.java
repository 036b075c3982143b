/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView, not
 * served by Maven Central): an item a picker wheel shows by its text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
