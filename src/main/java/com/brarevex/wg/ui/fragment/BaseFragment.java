/*
 * Base class for the app's fragments: onCreateView inflates the layout that setLayoutId puts in
 * layoutId, and onViewCreated injects the @ViewInject fields and then calls bindMVP, init,
 * initView and initData in that order. The hidden state is saved when the fragment is torn down
 * and applied again when it is recreated. It also provides a text fallback helper and a date
 * picker limited to one side of the current time.
 */
package com.brarevex.wg.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class BaseFragment extends Fragment implements InitFrag {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    protected Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        // On recreation, applies the saved hidden flag again so a fragment hidden before teardown
        // is not shown on top of its siblings.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    /**
     * Fragment销毁前保存fragment是否隐藏
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        this.bundle = bundle;
        setLayoutId();
        View view;
        // A layoutId of 0 means the subclass set none, so the view comes from Fragment's own
        // onCreateView.
        if (layoutId != 0) {
            view = inflater.inflate(layoutId, null);
        } else {
            view = super.onCreateView(inflater, container, bundle);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs first because the hooks below use the annotated view fields.
        ViewInjectUtil.initNotInActivity(this, view);
        // bindMVP runs before init and initView, so presenters exist before listeners or requests
        // use them.
        bindMVP();

        init();

        initView();

        initData();
    }

    protected void bindMVP() {

    }

    protected int layoutId;
    public LoadingDialog loadingDialog;
    private BaseActivity activity;

    @Override
    public void setLayoutId() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void freshData() {

    }

    /**
     * Shows first unless it is null or empty; for example (null, "-") shows "-".
     */
    protected void setText(TextView textView, String first, String second) {
        if (TextUtils.isEmpty(first)) {
            textView.setText(second);
        } else {
            textView.setText(first);
        }
    }


    /**
     * date holds year, month and day as numeric strings, with a one-based month; month "3" becomes
     * index 2, because DatePickerDialog counts months from zero.
     */
    public void showCalendarDialog(String[] date, boolean selectToday, DatePickerDialog.OnDateSetListener dateSetListener) {
        int y = Integer.parseInt(date[0]);
        int m = Integer.parseInt(date[1]) - 1;
        int d = Integer.parseInt(date[2]);

        DatePickerDialog dp = new DatePickerDialog(getContext(), R.style.date_dialog_style, dateSetListener, y, m, d);
        dp.getDatePicker().setCalendarViewShown(false);

        // With selectToday, days before now cannot be picked; otherwise days after now cannot.
        if (selectToday) {
            dp.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {
            dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dp.show();

    }

    /**
     * Default only logs; list fragments override it to reload when their tab is tapped.
     */
    public void tabClick() {
        DebugUtil.logTest("tabClick", "tab4");
    }
}
