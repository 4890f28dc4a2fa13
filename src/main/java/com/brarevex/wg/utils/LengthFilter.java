package com.brarevex.wg.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the input at max characters like InputFilter.LengthFilter, and calls the listener each
 * time input is cut off.
 */
public class LengthFilter extends InputFilter.LengthFilter {
    private final OnOverLengthListener listener;

    public LengthFilter(int max, OnOverLengthListener listener) {
        super(max);
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // null means the whole input was kept; anything else is a shortened or empty replacement.
        if (result != null && listener != null) {
            listener.onOverLength();
        }
        return result;
    }

    public interface OnOverLengthListener {
        void onOverLength();
    }
}
