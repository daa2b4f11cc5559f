package com.lanrera.emojicons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Chat message input. Emoji are typed as Unicode characters, which the platform draws itself.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
