// Stand-in for codbking DatePicker (com.codbking.widget.OnSureLisener): told the date when the
// DatePickDialog's confirm button is pressed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
