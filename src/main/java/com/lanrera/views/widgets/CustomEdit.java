/*
 * Adds no behaviour to EditText; the three constructors forward unchanged, so layouts can inflate
 * it with attributes and an optional default style.
 */
package com.lanrera.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The partner phone field of VerifyYourPartnerFragment.
 */
public class CustomEdit extends EditText {

    public CustomEdit(Context context) {
        super(context);
    }

    public CustomEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
