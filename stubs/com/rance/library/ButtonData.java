// Stand-in for SectorMenu (com.rance.library.ButtonData): one round icon button of a
// SectorMenuButton (the first one given is the main button).
package com.rance.library;

import android.content.Context;

public class ButtonData {
    private final int iconResId;
    private final float iconPaddingDp;

    private ButtonData(int iconResId, float iconPaddingDp) {
        this.iconResId = iconResId;
        this.iconPaddingDp = iconPaddingDp;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(iconResId, iconPaddingDp);
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getIconPaddingDp() {
        return iconPaddingDp;
    }
}
