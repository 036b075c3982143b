/*
 * An ArrayList of IndustryType entries that also carries one public keyWord string.
 */
package com.quaravel.lib_bean.bean;

import java.util.ArrayList;

public class IndustryArrayInfo extends ArrayList<IndustryType> {

    private static final long serialVersionUID = 8128237690958110604L;
    public String keyWord;
}
