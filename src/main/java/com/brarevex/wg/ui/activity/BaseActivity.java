package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.TitleLayout;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate calls the hooks in a fixed order: setThemeAndLayoutId,
 * then the content (title bar for every theme but NONE_THEME, above activity_layoutId), view
 * injection, bindMVP, init, initView, initData. Subclasses override these hooks rather than
 * onCreate.
 */
@SuppressLint("Registered")
public class BaseActivity extends BaseAppCompatActivity {

    public enum APP_THEME {
        WHITE_THEME,
        BLUE_THEME,
        BLACK_THEME,
        NONE_THEME
    }

    public enum RIGHT_BUTTON {
        BUTTON_IMAGE,
        BUTTON_STRING,
        BUTTON_LAYOUT
    }

    public APP_THEME activity_theme = APP_THEME.WHITE_THEME;
    public int activity_layoutId;
    /**
     * false skips the closing animation in finish.
     */
    public boolean needFinishAnim = true;
    /**
     * false keeps the screen open when the title's back button is tapped; titleBackClick still
     * runs.
     */
    public boolean clickBackFinish = true;
    public Bundle saveBundle;
    public LoadingDialog loadingDialog;

    private TitleLayout titleLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveBundle = savedInstanceState;
        setThemeAndLayoutId();
        loadingDialog = new LoadingDialog(this, -1, null);

        if (activity_theme == APP_THEME.NONE_THEME) {
            if (activity_layoutId != 0) {
                setContentView(activity_layoutId);
            }
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleLayout = new TitleLayout(this);
            titleLayout.initView(this, activity_theme);
            titleLayout.setBackClickListener(v -> {
                if (clickBackFinish) {
                    finish();
                }
                titleBackClick();
            });
            root.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (activity_layoutId != 0) {
                getLayoutInflater().inflate(activity_layoutId, root, true);
            }
            setContentView(root);
        }

        // Injection must run before the hooks, which use the injected fields.
        ViewInjectUtil.initNotInActivity(this, getWindow().getDecorView());
        bindMVP();
        init();
        initView();
        initData();
    }

    public void setThemeAndLayoutId() {

    }

    protected void bindMVP() {

    }

    public void init() {

    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * Runs when the title's back button is tapped, after the screen was finished if
     * clickBackFinish is set.
     */
    protected void titleBackClick() {

    }

    @Override
    public void finish() {
        super.finish();
        if (needFinishAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void setTitleStr(String title) {
        titleLayout.setTitleName(title);
    }

    /**
     * objectList holds drawable or layout ids (Integer) or texts (String), at most three.
     */
    public void setRightClickViews(RIGHT_BUTTON buttonStyle, List<?> objectList, TitleLayout.OnRightClickViewsListener listener) {
        titleLayout.setRightClickViews(buttonStyle, new ArrayList<Object>(objectList), listener);
    }

    public void setRightImageResource(int res) {
        titleLayout.setRightImageResource(res);
    }

    public void setRightTextColor(int color) {
        titleLayout.setRightTextColor(color);
    }

    public void setRightTextSize(int size) {
        titleLayout.setRightTextSize(size);
    }

    /**
     * Shows first, or second when first is null or empty.
     */
    protected void setText(TextView textView, String first, String second) {
        if (TextUtils.isEmpty(first)) {
            textView.setText(second);
        } else {
            textView.setText(first);
        }
    }

    /**
     * date holds year, month and day as numeric strings with a 1-based month. With selectToday
     * only now or later dates can be picked; otherwise only now or earlier. listener gets the date
     * once it is confirmed.
     */
    public void showCalendarDialog(String[] date, boolean selectToday, DatePicker.OnDateChangedListener listener) {
        int y = Integer.parseInt(date[0]);
        int m = Integer.parseInt(date[1]) - 1;
        int d = Integer.parseInt(date[2]);

        DatePickerDialog dp = new DatePickerDialog(this, R.style.date_dialog_style, listener::onDateChanged, y, m, d);
        dp.getDatePicker().setCalendarViewShown(false);
        if (selectToday) {
            dp.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {
            dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dp.show();
    }

    /**
     * Pads a JSON array of photo URLs to at least three entries with empty strings, for the three
     * photo slots: ["a"] becomes ["a","",""], null or empty input gives ["","",""].
     */
    public String getPics(String json) {
        ArrayList<String> list = GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        while (list.size() < 3) {
            list.add("");
        }
        return GsonUtil.getGson().toJson(list);
    }

    public void hidenSoft(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setEditEnable(EditText editText, boolean enable) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setEnabled(enable);
    }
}
