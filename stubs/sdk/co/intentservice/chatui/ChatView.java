// Stand-in for the chat UI library's ChatView (the library is not served): a message list, a text
// input and a send button. Send hands the listener a SENT message of the typed text; when the
// listener returns true the message shows in the list and the input clears.
package co.intentservice.chatui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    private final LinearLayout messageList;
    private OnSentMessageListener onSentMessageListener;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scroll.addView(messageList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("Send");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        addView(inputBar);

        send.setOnClickListener(v -> {
            ChatMessage sent = new ChatMessage(input.getText().toString(),
                    System.currentTimeMillis(), ChatMessage.Type.SENT);
            if (onSentMessageListener != null && onSentMessageListener.sendMessage(sent)) {
                addMessage(sent);
                input.setText("");
            }
        });
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        onSentMessageListener = listener;
    }

    public void addMessage(ChatMessage chatMessage) {
        TextView bubble = new TextView(getContext());
        bubble.setText(chatMessage.getMessage());
        bubble.setGravity(chatMessage.getType() == ChatMessage.Type.SENT ? Gravity.END : Gravity.START);
        messageList.addView(bubble, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
