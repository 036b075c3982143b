package com.quaravel.libs.common.view2;

/**
 * TextView内容变化处理接口
 * */
public interface TextChangeListener {

    /**
     * TextView文本內容
     */
    void textChanged(CharSequence sequence);
}
