package com.alrano.pdf.listener;

public interface OnPageChangedListener {
    /**
     * Called when the user changes the shown page.
     *
     * @param page 当前的page
     * @param pageCount 总页数
     */
    void onPageChanged(int page, int pageCount);
}
