// Stand-in for JPush's JPushMessage (not served): the result of a tag, alias or mobile operation.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private String mobileNumber;
    private int errorCode;
    private int sequence;
    private boolean tagCheckStateResult;
    private String checkTag;

    public JPushMessage(int sequence, int errorCode, Set<String> tags, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.tags = tags;
        this.alias = alias;
    }

    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public String getMobileNumber() { return mobileNumber; }
    public int getErrorCode() { return errorCode; }
    public int getSequence() { return sequence; }
    public boolean getTagCheckStateResult() { return tagCheckStateResult; }
    public String getCheckTag() { return checkTag; }
}
