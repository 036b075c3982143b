/*
 * Serializable record of one question's wtid, wtbt and wtmsfwb as public strings, with no
 * behaviour of its own.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 晓二帮助与反馈问题
 */
public class XiaoErQuestionInfo implements Serializable {

    private static final long serialVersionUID = -3581192211771121550L;

    public String wtid;// 问题ID
    public String wtbt;// 问题标题
    public String wtmsfwb;// 问题描述
}
