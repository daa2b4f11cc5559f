/*
 * Serializable holder for a notification payload that Jackson, through the codehaus 1.x
 * annotations, fills from JSON whose keys are short codes mapped onto readable field names. Every
 * field is a String with a plain getter and setter, and no field is checked or derived from
 * another.
 */
package com.lanrera.models.notification;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Ignoring unknown keys lets the payload carry extra entries without making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each annotated field binds the short JSON key named beside it; for example, a payload of
     * {"m":"hi","h":"Alert"} sets message to hi and header to Alert.
     */
    @JsonProperty("i")
    private String notificationImage;

    @JsonProperty("m")
    private String message;

    @JsonProperty("mt")
    private String messageType;

    @JsonProperty("pid")
    private String postId;

    @JsonProperty("cid")
    private String commentId;

    @JsonProperty("h")
    private String header;

    @JsonProperty("t")
    private String tabName;

    /**
     * With no JsonProperty here, Jackson binds uid through getUid and setUid under the JSON key
     * uid itself.
     */
    private String uid;

    public String getNotificationImage() {
        return notificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        this.notificationImage = notificationImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
