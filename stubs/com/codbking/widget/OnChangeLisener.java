// Stand-in for codbking DatePicker (com.codbking.widget.OnChangeLisener): told the date each time a
// wheel of the DatePickDialog is turned.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
