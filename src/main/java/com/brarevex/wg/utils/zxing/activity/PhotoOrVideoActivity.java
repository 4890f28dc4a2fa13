/*
 * Deprecated activity with an empty body, so all of its behaviour comes from BaseActivity.
 */
package com.brarevex.wg.utils.zxing.activity;

import com.brarevex.wg.ui.activity.BaseActivity;

@Deprecated
public class PhotoOrVideoActivity extends BaseActivity{

}
