// Stand-in for the chat UI library's message model (the library is not served): text, time and side.
package co.intentservice.chatui.models;

public class ChatMessage {

    public enum Type { SENT, RECEIVED }

    private final String message;
    private final Type type;

    public ChatMessage(String message, long timestamp, Type type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }
}
