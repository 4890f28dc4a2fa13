/*
 * Before-shift quiz screen: it only sets its title, the white theme and its layout, with no logic
 * of its own.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.R;

/**
 * 班前答题
 */
public class AnswerQuestionsBeforeClassActivity extends BaseActivity {
    public static final String TAG = "AnswerQuestionsBeforeClassActivity";
    @Override
    public void init() {
        setTitleStr("班前答题");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.answer_questions_before_class_activity;
    }
}
