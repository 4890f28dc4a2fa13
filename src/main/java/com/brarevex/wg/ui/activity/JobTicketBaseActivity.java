/*
 * Adds empty setTime and toDetail hooks to BaseActivity, and subclasses override the ones they
 * need.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;

import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;

/**
 * 作业票基类
 */
@SuppressLint("Registered")
public class JobTicketBaseActivity extends BaseActivity {
    public void setTime() {
    };

    public void toDetail(int type, int position, SelectByTypeAndIdRecord.ObjectBean data) {
    }

}
