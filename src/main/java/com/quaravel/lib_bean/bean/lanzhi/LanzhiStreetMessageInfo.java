/*
 * A plain data model for one street message that a multi-item list adapter can show. Its fields
 * are filled from parsed data, and the send-state and direction fields are set in code.
 * getItemType combines the direction in msgType, the xxsx attribute and whether the title and body
 * are both empty. From these it picks one of eight view types. The nested converter classes turn
 * the media fields to and from JSON strings with Gson. Each converter call builds a new Gson
 * instance.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 蓝执街道类
 */
public class LanzhiStreetMessageInfo implements MultiItemEntity, Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed Serializable copies readable after
     * compatible field changes.
     */
    private static final long serialVersionUID = 4700396527222639200L;
    public int id;
    public String userId;
    public String lzjId;
    public String zdhid;
    public String jdh;
    public String jsdx;
    //消息类型 SYXX：首页消息；XTTZ：系统通知；XETZ：小二通知；XELT：小二聊天；
    public String xxlx;
    public String bt;
    public String nr;
    public String fbsj;
    public String tplb;
    public String wjid;
    //消息实体
    public String msgId;
    public String xm;
    public String xezdhId; //使用消息发送人ID
    public String xxsx; //消息属性 XELT：可与小二聊天
    public List<LanzhiStreetMediaInfo> wjxxList;
    public String notifyMsg;//通知消息
    /**
     * Starts at SENDING, so a newly built outgoing message counts as in flight until its state is
     * changed to SEND_FAILURE or SEND_SUCCESS.
     */
    public int fszt = 1;//发送状态  1：发送中 2：发送失败 3：发送成功
    /**
     * Only RECEIVE_MSG_TYPE is tested in getItemType. Any other value, including the default 0, is
     * treated as a sent message.
     */
    public int msgType;//消息类型 1：Send_MSG_TYPE  2：receive_msg_type
    public boolean hasRead;//消息是否已读

    //属于聊天消息
    public static final int SEND_MSG_TYPE = 1;
    public static final int RECEIVE_MSG_TYPE = 2;
    public static final int CHAT_XIAOER_MSG_TYPE = 3;
    public static final int NOTIFY_MSG_TYPE = 4;
    public static final int XIAOER_MSG_TYPE = 5;
    public static final int XIAOER_PURE_IMAGE_MSG_TYPE = 6;
    public static final int SEND_PURE_IMAGE_MSG_TYPE = 7;
    public static final int RECEIVE_PURE_IMAGE_MSG_TYPE = 8;

    /**
     * Values for fszt.
     */
    public static final int SENDING = 1;
    public static final int SEND_FAILURE = 2;
    public static final int SEND_SUCCESS = 3;

    /**
     * String codes for a message's content kind. They are declared here and not read by any method
     * in this class.
     */
    public static final String MSG_TEXT = "0";//文字信息
    public static final String MSG_IMAGE = "1";//图片信息
    public static final String MSG_VIDEO = "2";//视频信息
    public static final String MSG_CUSTOM = "3";//其它信息

    //判断该消息是否能与小二聊天
    public boolean isCanChatXiaoer() {
        return "XELT".equals(xxsx);
    }

    //判断该消息是否是小二消息
    public boolean isXiaoerMessage() {
        return "XETZ".equals(xxsx);
    }

    /**
     * True only when xxsx is exactly "XTTZ". A null xxsx gives false.
     */
    public boolean isStreetNotifyMessage() {
        return "XTTZ".equals(xxsx);
    }

    /**
     * Marks the message as a system notification, so a received copy maps to NOTIFY_MSG_TYPE in
     * getItemType.
     */
    public void setMessageToNotifyMsg(){
        this.xxsx = "XTTZ";
    }

    @Override
    public int getItemType() {
        // The order of the checks matters. An xxsx of "XELT" wins before the pure-image test, so a
        // received "XELT" message with no text still gets CHAT_XIAOER_MSG_TYPE. For example, with
        // msgType=2, xxsx=null, bt="" and nr=null, the result is RECEIVE_PURE_IMAGE_MSG_TYPE (8).
        if(msgType == RECEIVE_MSG_TYPE){
             if(isCanChatXiaoer()){
                 return  CHAT_XIAOER_MSG_TYPE;
             }else if(isXiaoerMessage()){
                 //小二消息
                 return  isPureImage() ? XIAOER_PURE_IMAGE_MSG_TYPE : XIAOER_MSG_TYPE;
             } else if(isStreetNotifyMessage()){
                 //系统通知
                 return NOTIFY_MSG_TYPE;
             }else if(isPureImage()){
                 return RECEIVE_PURE_IMAGE_MSG_TYPE;
             }else{
                 return RECEIVE_MSG_TYPE;
             }
        }else{
            // Sent messages ignore xxsx. With bt="Hi" the result is SEND_MSG_TYPE (1), and with bt
            // and nr both empty it is SEND_PURE_IMAGE_MSG_TYPE (7).
            return isPureImage() ? SEND_PURE_IMAGE_MSG_TYPE : SEND_MSG_TYPE;
        }
    }

    //图片消息判断
    private boolean isPureImage(){
        // TextUtils.isEmpty counts both null and "" as empty, so a message with no title and no
        // body is treated as image-only whatever wjxxList holds.
        return TextUtils.isEmpty(bt) && TextUtils.isEmpty(nr);
    }

    @Override
    public String toString() {
        // Builds a debug string by plain concatenation, so null fields print as "null".
        return "LanzhiStreetMessageInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", lzjId='" + lzjId + '\'' +
                ", zdhid='" + zdhid + '\'' +
                ", jdh='" + jdh + '\'' +
                ", jsdx='" + jsdx + '\'' +
                ", xxlx='" + xxlx + '\'' +
                ", bt='" + bt + '\'' +
                ", nr='" + nr + '\'' +
                ", tplb='" + tplb + '\'' +
                ", wjid='" + wjid + '\'' +
                ", fbsj='" + fbsj + '\'' +
                ", wjxxList=" + wjxxList +
                ", fszt=" + fszt +
                ", msgType=" + msgType +
                ", hasRead=" + hasRead +
                '}';
    }

    public static class LanzhiStreetMediaInfoConverts {
        public static LanzhiStreetMediaInfo fromStrToBean(String str){
            // The TypeToken yields the plain class type here. The list converter below needs it to
            // keep the element type.
            Type type = new TypeToken<LanzhiStreetMediaInfo>(){}.getType();
            return new Gson().fromJson(str,type);
        }

        public static String beanToJson(LanzhiStreetMediaInfo list) {
            return new Gson().toJson(list);
        }
    }

    public static class LanzhiStreetMediaInfoListConverts {
        public static List<LanzhiStreetMediaInfo> fromStrToBean(String str){
            // The anonymous TypeToken subclass keeps the generic List<LanzhiStreetMediaInfo> type,
            // so Gson builds LanzhiStreetMediaInfo elements and not generic maps.
            Type type = new TypeToken<List<LanzhiStreetMediaInfo>>(){}.getType();
            return new Gson().fromJson(str,type);
        }

        public static String beanToJson(List<LanzhiStreetMediaInfo> list) {
            return new Gson().toJson(list);
        }
    }
}
