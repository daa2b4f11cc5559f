/*
 * An AutoCompleteTextView subclass that adds no behaviour of its own. Its three constructors pass
 * straight to the platform ones, so it can be built in code or inflated from XML, with or without
 * a default style.
 */
package com.lanrera.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The pick and drop point fields of AddNewPickAndDropPointFragment.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
