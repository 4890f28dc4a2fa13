/*
 * Provides a dialog for editing a hazard's big category, small category, result text and
 * description. It is configured through its Builder before it is shown. The Builder's setters only
 * store fields. onCreate inflates the layout, binds the views and copies those fields in through
 * initData, so configuration must be done before the first show. The category rows open wheel
 * pickers over shared Config lists. The confirm button reports the chosen indexes, the result text
 * and the typed description to the listener, then dismisses the dialog.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;

import java.util.ArrayList;
import java.util.List;

public class DangerUpdateDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private String mResultStr;
    private TextView mResultTextView;
    private TextView mCancelTextView;
    private String mDangerDesc;
    private EditText mDescEditText;
    private String mBigStr;
    private String mSmallStr;
    private OnDialogClickListener mOnDialogClickListener;
    private LinearLayout mDescLinearLayout;
    private TextView mBigTextView;
    private TextView mSmallTextView;
    /**
     * mBigCateType and mCateShortId start as the values passed to setDialogData. Each picker uses
     * its value as the initial selection and replaces it with the picked position, and confirm
     * reports whatever it holds then.
     */
    private int mBigCateType;
    private int mCateShortId;
    private List<String> riskBigTypeList;
    private List<String> riskSmallTypeList;

    public DangerUpdateDialog(Context mContext) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
    }

    /**
     * Only the big category changes here; the small category's index and label stay as they were.
     */
    private void setBigType(int pos, String value) {
        mBigCateType = pos;
        mBigTextView.setText(value);
    }
    private void setSmallType(int pos, String value) {
        mCateShortId = pos;
        mSmallTextView.setText(value);
    }
    /**
     * Opens the picker at the current big-category index over the grid big-type list; the pick
     * comes back through setBigType.
     */
    private void changeBig() {
        new WheelViewBottomDialog(mContext, riskBigTypeList, mBigCateType,this::setBigType)
                .show();
    }
    private void changeSmall() {
        new WheelViewBottomDialog(mContext, riskSmallTypeList, mCateShortId, this::setSmallType)
                .show();
    }

    private void initData() {
        mBigTextView.setText(mBigStr);
        mSmallTextView.setText(mSmallStr);
        mResultTextView.setText(mResultStr);
        // An empty or null description leaves the field as the layout defines it; otherwise the
        // cursor goes to the end of the prefilled text.
        if (!TextUtils.isEmpty(mDangerDesc)) {
            mDescEditText.setText(mDangerDesc);
            mDescEditText.setSelection(mDangerDesc.length());
        }
        riskBigTypeList = new ArrayList<String>();
        riskSmallTypeList = new ArrayList<String>();
        // The pickers read the shared grid category lists from Config.
        riskBigTypeList = Config.RISK_BIG_TYPE_LIST_GRID;
        riskSmallTypeList = Config.RISK_SMALL_TYPE_LIST_GRID;
    }

    private void initView() {
        mBigTextView = (TextView) findViewById(R.id.tv_risk_big_type);
        mSmallTextView = (TextView) findViewById(R.id.tv_risk_small_type);
        mResultTextView = (TextView) findViewById(R.id.tv_risk_danger_result);
        mCancelTextView = (TextView) findViewById(R.id.tv_cancel);
        mDescEditText = (EditText) findViewById(R.id.et_risk_danger_desc);
        mDescLinearLayout = (LinearLayout) findViewById(R.id.ll_risk_danger_desc);
        mBigTextView.setOnClickListener(this);
        mSmallTextView.setOnClickListener(this);
        mResultTextView.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        initData();
    }

    /**
     * mCancelTextView is bound only in onCreate, so this works only once the dialog has been
     * created by showing it.
     */
    public void setCancelGone() {
        mCancelTextView.setVisibility(View.GONE);
    }

    /**
     * Updates both the stored value reported on confirm and the visible text; the view exists only
     * after onCreate.
     */
    public void setResultStr(String resultStr) {
        mResultStr = resultStr;
        mResultTextView.setText(resultStr);
    }


    /**
     * Unlike the six-argument form, this one leaves mResultStr unchanged, so the result row keeps
     * its previous text.
     */
    private void setDialogData(String bigStr, String smallStr, int bigCateType, int cateShortId, String dangerDesc) {
        mBigStr = bigStr;
        mSmallStr = smallStr;
        mBigCateType = bigCateType;
        mCateShortId = cateShortId;
        mDangerDesc = dangerDesc;
    }

    private void setDialogData(String bigStr, String smallStr, int bigCateType, int cateShortId, String resultStr, String dangerDesc) {
        mBigStr = bigStr;
        mSmallStr = smallStr;
        mBigCateType = bigCateType;
        mCateShortId = cateShortId;
        mResultStr = resultStr;
        mDangerDesc = dangerDesc;
    }

    private void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (mOnDialogClickListener != null) {
                    // The description is read from the text field at confirm time, so user edits
                    // win over the value passed to setDialogData.
                    mOnDialogClickListener.onClickConfirm(mBigCateType, mCateShortId, mResultStr, mDescEditText.getText().toString());
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_risk_danger_result:
                // The result row opens no picker itself; the listener decides what to do and can
                // push a value back through setResultStr. The dialog stays open.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClickDangerResult();
                }
                break;
            case R.id.tv_risk_big_type:
                changeBig();
                break;
            case R.id.tv_risk_small_type:
                changeSmall();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up the views it
        // inflates.
        setContentView(R.layout.danger_update_dialog_layout);
        initView();
    }

    /**
     * Creates the dialog up front; the setters write straight into it, and each call to build
     * returns that same instance.
     */
    public static class Builder {
        private final DangerUpdateDialog mDialog;

        public Builder(Context context) {
            mDialog = new DangerUpdateDialog(context);
        }

        public DangerUpdateDialog build() {
            return mDialog;
        }

        public Builder setDialogData(String bigStr, String smallStr, int bigCateType, int cateShortId, String dangerDesc) {
            mDialog.setDialogData(bigStr, smallStr, bigCateType, cateShortId, dangerDesc);
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            mDialog.setOnDialogClickListener(onDialogClickListener);
            return this;
        }

        public Builder setDialogData(String bigStr, String smallStr, int bigCateType, int cateShortId, String resultStr, String dangerDesc) {
            mDialog.setDialogData(bigStr, smallStr, bigCateType, cateShortId, resultStr, dangerDesc);
            return this;
        }

    }

    public interface OnDialogClickListener {
        void onClickConfirm(int bigCateType, int cateShortId, String resultStr, String dangerDesc);

        void onClickDangerResult();
    }
}
