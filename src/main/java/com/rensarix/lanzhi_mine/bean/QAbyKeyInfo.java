/*
 * Pairs a list of QABean entries with one QAMsgBean answer. Either may be null, and the list
 * reference is stored as given.
 */
package com.rensarix.lanzhi_mine.bean;

import java.util.List;

@SuppressWarnings("ALL")
public final class QAbyKeyInfo {
    private List<QABean> dataList;
    private QAMsgBean answer;

    public QAbyKeyInfo(List<QABean> dataList, QAMsgBean answer) {
        this.dataList = dataList;
        this.answer = answer;
    }

    public final List<QABean> getDataList() {
        return dataList;
    }

    public final void setDataList(List<QABean> dataList) {
        this.dataList = dataList;
    }

    public final QAMsgBean getAnswer() {
        return answer;
    }

    public final void setAnswer(QAMsgBean answer) {
        this.answer = answer;
    }

    /**
     * Nested parts print through the List's and QAMsgBean's own toString, so each QABean entry
     * shows its three fields.
     */
    public String toString() {
        return "QAbyKeyInfo(dataList=" + this.dataList + ", answer=" + this.answer + ")";
    }
}
