package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for SuperTextView (library not served): a plain TextView.
 */
public class SuperTextView extends AppCompatTextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
