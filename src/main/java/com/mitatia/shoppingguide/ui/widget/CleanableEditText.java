/*
 * Shows the system clear icon at the right end of the field only while it holds text; lifting a
 * finger over that icon empties the field and consumes the event. The icon is refreshed through
 * this view's own TextWatcher callback, which runs after every text change, including the one made
 * by the tap.
 */
package com.mitatia.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear control at its right end, shown while it holds text; a tap on it empties the field.
 */
public class CleanableEditText extends EditText implements TextWatcher {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This getDrawable overload needs API 21.
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        int size = (int) getTextSize();
        // Sized as a square of the text size; bounds must be set because setCompoundDrawables
        // draws with the drawable's own bounds.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // Run once by hand so text set from XML attributes shows the icon at once.
        afterTextChanged(getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, present only while there is text. The hit area runs from
        // the icon's left edge to the view's right edge: width 600, right padding 20 and icon 40
        // give any x from 540 on.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text removes the icon, which also disables the tap check above.
        setCompoundDrawables(null, null, s.length() > 0 ? clearDrawable : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
