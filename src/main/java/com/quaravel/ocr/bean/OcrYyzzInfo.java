/*
 * Serializable bean holding eight private string fields, each reached only through its own getter
 * and setter. No field has a default, none is validated or trimmed, and nothing ties one field to
 * another, so any subset may be set.
 */
package com.quaravel.ocr.bean;

import java.io.Serializable;

public class OcrYyzzInfo implements Serializable {

    /**
     * Fixed serialVersionUID, so serialized instances stay readable after compatible edits;
     * changing it makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = -6953058261831208142L;

    /**
     * Every *_words field starts as null, and its getter returns null until the matching setter is
     * called; setters accept null and empty strings alike.
     */
    private String fr_words;

    public String getFr_words() {
        return fr_words;
    }

    public void setFr_words(String fr_words) {
        this.fr_words = fr_words;
    }

    private String dwmc_words;

    public String getDwmc_words() {
        return dwmc_words;
    }

    public void setDwmc_words(String dwmc_words) {
        this.dwmc_words = dwmc_words;
    }

    private String shxydm_words;

    public String getShxydm_words() {
        return shxydm_words;
    }

    public void setShxydm_words(String shxydm_words) {
        this.shxydm_words = shxydm_words;
    }

    private String clrq_words;

    public String getClrq_words() {
        return clrq_words;
    }

    public void setClrq_words(String clrq_words) {
        this.clrq_words = clrq_words;
    }

    private String yxq_words;

    public String getYxq_words() {
        return yxq_words;
    }

    public void setYxq_words(String yxq_words) {
        this.yxq_words = yxq_words;
    }

    private String zyyw_words;

    public String getZyyw_words() {
        return zyyw_words;
    }

    public void setZyyw_words(String zyyw_words) {
        this.zyyw_words = zyyw_words;
    }

    private String zczb_words;

    public String getZczb_words() {
        return zczb_words;
    }

    public void setZczb_words(String zczb_words) {
        this.zczb_words = zczb_words;
    }

    private String zcdz_words;

    public String getZcdz_words() {
        return zcdz_words;
    }

    public void setZcdz_words(String zcdz_words) {
        this.zcdz_words = zcdz_words;
    }

}
