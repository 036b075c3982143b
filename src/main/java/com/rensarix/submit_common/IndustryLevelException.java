/*
 * Exception whose message joins a search keyword with an IndustryType's level and flmc value, all
 * read when the exception is built.
 */
package com.rensarix.submit_common;

import com.quaravel.lib_bean.bean.IndustryType;
import com.quaravel.libs.common.exception.BaseException;

public class IndustryLevelException extends BaseException {

    private static final long serialVersionUID = -6931536739709244013L;

    /**
     * industry must be non-null because getLevel and getFlmc are called on it. A null keyword
     * shows up in the message as the text "null".
     */
    public IndustryLevelException(IndustryType industry, String keyword) {
        super("keyWord is " + keyword + ", industry level is " + industry.getLevel() + ", but flmc is " + industry.getFlmc());
    }

}
