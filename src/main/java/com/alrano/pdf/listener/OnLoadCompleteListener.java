package com.alrano.pdf.listener;

public interface OnLoadCompleteListener {
    /**
     * Called when the document is loaded.
     *
     * @param nbPages number of pages in the loaded document.
     */
    void loadComplete(int nbPages);
}
