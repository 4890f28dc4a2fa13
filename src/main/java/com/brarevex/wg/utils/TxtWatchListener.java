/*
 * Adapts TextWatcher so that subclasses implement only afterChange, which receives the whole field
 * text as a String after every edit; the before and during callbacks do nothing.
 */
package com.brarevex.wg.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands only the final text to afterChange.
 */
public abstract class TxtWatchListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterChange(s.toString());
    }

    public abstract void afterChange(String text);
}
