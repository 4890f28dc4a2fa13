// Stand-in for SectorMenu (com.rance.library.ButtonEventListener): told which sector button was
// tapped (its index in the button list; 0 is the main button) and when the sector opens or closes.
package com.rance.library;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
