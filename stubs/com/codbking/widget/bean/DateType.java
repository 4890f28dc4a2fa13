// Stand-in for codbking DatePicker (com.codbking.widget.bean.DateType): which columns a
// DatePickDialog shows (Y year, M month, D day, H hour, M minute).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL(true, true, true, true, true),
    TYPE_YMDHM(true, true, true, true, true),
    TYPE_YMD(true, true, true, false, false),
    TYPE_HM(false, false, false, true, true);

    public final boolean[] columns;

    DateType(boolean... columns) {
        this.columns = columns;
    }
}
