// Stand-in for WheelView 4.1 (com.contrarywind.listener.OnItemSelectedListener): told the index a
// WheelView stopped on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
