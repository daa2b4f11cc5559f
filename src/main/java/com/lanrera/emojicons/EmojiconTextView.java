package com.lanrera.emojicons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Chat message text. Emoji are sent as Unicode characters, which the platform draws itself.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
