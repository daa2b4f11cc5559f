/*
 * Serializable holder for one video-call signal, carrying a conference id, a timestamp and a
 * MessageType that names the call step the signal stands for. Plain getters and setters read and
 * write the three fields.
 */
package com.lanrera.models.calling;

import java.io.Serializable;

public class VideoCallBean implements Serializable {

    /**
     * Starts as an empty string, so getConferenceId returns non-null until a setter passes null.
     */
    private String conferenceId = "";
    private long timeStamp;
    /**
     * Null until setType is called; no default of Unknown is applied here.
     */
    private MessageType type;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }



    /**
     * The constants carry no values of their own, so each one is known only by its name and
     * ordinal.
     */
    public enum MessageType {
        /**
         * Type for Calling
         */
        Calling,

        /**
         * Type for AnswerAccept
         */
        AnswerAccept,

        /**
         * Type for AnswerDecline
         */

        AnswerDecline,

        /**
         * Type for Cancel
         */
        Cancel,

        /**
         * Type for Busy
         */
        Busy,

        /**
         * Type for EndCall
         */
        EndCall,

        /**
         * Type for Unknown
         */
        Unknown;
    }
}
