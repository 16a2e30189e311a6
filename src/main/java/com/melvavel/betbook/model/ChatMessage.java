package com.melvavel.betbook.model;

/**
 * One chat message as stored at the Firebase "message" location. The no-argument constructor
 * lets Firebase build it from the stored fields.
 */
public class ChatMessage {

    private String messageText;
    private String messageUser;
    private String messageUserId;
    private long messageTime;

    public ChatMessage() {
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUser() {
        return messageUser;
    }

    public String getMessageUserId() {
        return messageUserId;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getMessageTime() {
        return messageTime;
    }
}
