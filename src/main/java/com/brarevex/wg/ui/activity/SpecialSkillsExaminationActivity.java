/*
 * A static screen for special-skill exams: init only sets the title, and the layout supplies all
 * content, with no data loading or listeners.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.R;

public class SpecialSkillsExaminationActivity extends BaseActivity {
    public static final String TAG = "SpecialSkillsExaminationActivity";

    @Override
    public void init() {
        setTitleStr("专项技能考试");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.special_skills_examination_activity;
    }
}
