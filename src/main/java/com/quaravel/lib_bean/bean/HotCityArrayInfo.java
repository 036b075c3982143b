/*
 * A serializable ArrayList of strings that adds nothing beyond its serialVersionUID.
 */
package com.quaravel.lib_bean.bean;

import java.util.ArrayList;

//热门城市
public class HotCityArrayInfo extends ArrayList<String> {

   private static final long serialVersionUID = 1130514905869896932L;

}
