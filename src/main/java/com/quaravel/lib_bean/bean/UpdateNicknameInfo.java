/*
 * Profile update fields for a user.
 */
package com.quaravel.lib_bean.bean;

public class UpdateNicknameInfo {
    public String userId;
    public String username;
    public String nickname;
    public String sex;//1:男 2:女
    public String birthday;//yyyy-MM-dd
}
