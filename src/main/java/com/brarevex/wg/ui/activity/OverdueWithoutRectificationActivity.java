/*
 * Empty BaseActivity subclass that overrides nothing and adds no members.
 */
package com.brarevex.wg.ui.activity;

public class OverdueWithoutRectificationActivity extends BaseActivity {
}
