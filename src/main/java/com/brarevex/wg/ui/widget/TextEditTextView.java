/*
 * EditText that notifies a listener when the back key is released before the input method handles
 * it, which is the back press that usually closes the soft keyboard.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {
    public TextEditTextView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public TextEditTextView( Context context ) {
        super( context );
    }

    public TextEditTextView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    @Override
    public boolean onKeyPreIme( int keyCode, KeyEvent event ) {
        // Only the release of back is reported, and returning false lets the input method still
        // handle it. The listener is called without a null check, so it must be set first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme( keyCode, event );
            onKeyBoardHideListener.onKeyHide( keyCode, event );
            return false;
        } else {
            return super.onKeyPreIme( keyCode, event );
        }
    }


    public interface OnKeyBoardHideListener {
        void onKeyHide( int keyCode, KeyEvent event );
    }

    /**
     * Set through setOnKeyBoardHideListener.
     */
    TextEditTextView.OnKeyBoardHideListener onKeyBoardHideListener;

    public void setOnKeyBoardHideListener( TextEditTextView.OnKeyBoardHideListener onKeyBoardHideListener ) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }
}
