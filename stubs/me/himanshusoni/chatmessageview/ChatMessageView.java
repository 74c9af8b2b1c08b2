// Stand-in for chat-message-view (me.himanshusoni.chatmessageview, not served): a message bubble
// container. It lays out its children like a RelativeLayout over a rounded solid background and
// keeps the arrow side and gravity it is given.
package me.himanshusoni.chatmessageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatMessageView extends RelativeLayout {
    public enum ArrowPosition { LEFT, RIGHT, TOP, BOTTOM }

    public enum ArrowGravity { START, CENTER, END }

    private ArrowPosition arrowPosition = ArrowPosition.LEFT;
    private ArrowGravity arrowGravity = ArrowGravity.START;

    public ChatMessageView(Context context) {
        this(context, null);
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /**
     * No arrow is drawn here; the library draws one on that side.
     */
    public void setArrowPosition(ArrowPosition arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    public void setArrowGravity(ArrowGravity arrowGravity) {
        this.arrowGravity = arrowGravity;
        invalidate();
    }
}
