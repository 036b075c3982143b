/*
 * Contract exposing needGroupPhoto, alongside the string flags NEED_GROUP_PHOTO "1" and
 * NOT_NEED_GROUP_PHOTO "0".
 */
package com.quaravel.lib_bean.bean;

public interface GroupPhotoInteface {
    public final static String NEED_GROUP_PHOTO = "1";
    public final static String NOT_NEED_GROUP_PHOTO = "0";


    public boolean needGroupPhoto();

}
