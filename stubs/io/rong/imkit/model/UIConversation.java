// Stand-in for the RongCloud IM kit (io.rong.imkit.model.UIConversation): one row of the
// conversation list, with its type and how its unread messages are shown.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {

    public enum UnreadRemindType {
        REMIND_ONLY
    }

    private final Conversation.ConversationType conversationType;
    private UnreadRemindType unreadType;

    public UIConversation(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
