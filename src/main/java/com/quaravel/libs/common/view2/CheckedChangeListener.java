/*
 * Callback receiving the new checked state, used by RxViews.bindCheckedChange after debouncing.
 */
package com.quaravel.libs.common.view2;

public interface CheckedChangeListener {
    /**
     * CheckBox变化 newState 新的选中状态
     */
    void checkedChanged(Boolean newState);
}
