/*
 * Loads a risk notification card for one risk point and fills a fixed layout with its text and
 * images. init reads the riskPointId extra and creates the loading dialog, which initData then
 * shows before requesting exportRiskForApp through HttpUtil. The observer dismisses the dialog on
 * both success and error, so it never stays open after the request ends. On success with code 1,
 * it writes the header fields, decodes up to four Base64 images, and fills six rows of
 * organisation, user, phone and cycle cells. The subscription is kept in a field so that onDestroy
 * can dispose it.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.RiskNotificationCardRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RiskNotificationCardActivity extends BaseActivity {
    public static final String TAG = "RiskNotificationCardActivity";
    private String riskPointId;
    private LoadingDialog loadingDialog;
    private Disposable disposable;

    /**
     * Base64.DEFAULT decoding throws IllegalArgumentException on malformed input. If the bytes are
     * not a decodable image, BitmapFactory returns null, so the ImageView is left with no image.
     * Callers pass only non-empty strings.
     */
    private void displayBase64(ImageView imageView, String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        imageView.setImageBitmap(b);

    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller did not supply the extra, and that null is
        // passed unchanged to the request in initData.
        riskPointId = intent.getStringExtra("riskPointId");

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // loadingDialog is created in init, so initData depends on init having run first.
        loadingDialog.show();
        HttpUtil.getInstance().exportRiskForApp(riskPointId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskNotificationCardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saving the Disposable lets onDestroy cancel the request, so no callback
                        // writes to views after the activity is gone.
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(RiskNotificationCardRecord record) {
                        loadingDialog.dismiss();
                        // A code of 1 is treated as success; any other code, or a null record,
                        // takes the else branch.
                        if (record != null && record.code == 1) {
                            tv0.setText("日期：" + record.object.date);
                            tv1.setText(record.object.riskpointname);
                            tv2.setText(record.object.riskPointArea);
                            // Each of the four accident images is optional: a missing object or
                            // empty data leaves that ImageView unchanged. Accident0 to Accident3
                            // map to iv3 to iv6 in order.
                            if (record.object.Accident0 != null && !TextUtils.isEmpty(record.object.Accident0.data)) {
                                displayBase64(iv3, record.object.Accident0.data);
                            }
                            if (record.object.Accident1 != null && !TextUtils.isEmpty(record.object.Accident1.data)) {
                                displayBase64(iv4, record.object.Accident1.data);
                            }
                            if (record.object.Accident2 != null && !TextUtils.isEmpty(record.object.Accident2.data)) {
                                displayBase64(iv5, record.object.Accident2.data);
                            }
                            if (record.object.Accident3 != null && !TextUtils.isEmpty(record.object.Accident3.data)) {
                                displayBase64(iv6, record.object.Accident3.data);
                            }
                            tv7.setText(record.object.InduceAccident);
                            tv8.setText(record.object.lossPrediction);
                            tv9.setText(record.object.riskLevel);
                            tv10.setText(record.object.head);
                            tv11.setText(record.object.phone);
                            tv12.setText(record.object.managementMeasure);
                            tv13.setText(record.object.hiddenDangerDamage);
                            tv14.setText(record.object.emergencyMeasure);
                            tv15.setText(record.object.belong);
                            tv16.setText(record.object.major);

                            // Each cell joins three entries with line breaks. The field name's
                            // first digit is the row (1 to 6) and the second digit is the entry (0
                            // to 2). For example, organName10 "A", organName11 "B" and organName12
                            // "C" give "A\nB\nC" in tv101. String concatenation turns a null field
                            // into the text "null".
                            tv101.setText(record.object.organName10 + "\n" + record.object.organName11 + "\n" + record.object.organName12);
                            tv102.setText(record.object.username10 + "\n" + record.object.username11 + "\n" + record.object.username12);
                            tv103.setText(record.object.userPhone10 + "\n" + record.object.userPhone11 + "\n" + record.object.userPhone12);
                            tv104.setText(record.object.cycle10 + "\n" + record.object.cycle11 + "\n" + record.object.cycle12);

                            // Row two uses the 2x fields: organisations, users, phones and cycles
                            // go to tv111 to tv114.
                            tv111.setText(record.object.organName20 + "\n" + record.object.organName21 + "\n" + record.object.organName22);
                            tv112.setText(record.object.username20 + "\n" + record.object.username21 + "\n" + record.object.username22);
                            tv113.setText(record.object.userPhone20 + "\n" + record.object.userPhone21 + "\n" + record.object.userPhone22);
                            tv114.setText(record.object.cycle20 + "\n" + record.object.cycle21 + "\n" + record.object.cycle22);

                            tv121.setText(record.object.organName30 + "\n" + record.object.organName31 + "\n" + record.object.organName32);
                            tv122.setText(record.object.username30 + "\n" + record.object.username31 + "\n" + record.object.username32);
                            tv123.setText(record.object.userPhone30 + "\n" + record.object.userPhone31 + "\n" + record.object.userPhone32);
                            tv124.setText(record.object.cycle30 + "\n" + record.object.cycle31 + "\n" + record.object.cycle32);

                            tv131.setText(record.object.organName40 + "\n" + record.object.organName41 + "\n" + record.object.organName42);
                            tv132.setText(record.object.username40 + "\n" + record.object.username41 + "\n" + record.object.username42);
                            tv133.setText(record.object.userPhone40 + "\n" + record.object.userPhone41 + "\n" + record.object.userPhone42);
                            tv134.setText(record.object.cycle40 + "\n" + record.object.cycle41 + "\n" + record.object.cycle42);

                            tv141.setText(record.object.organName50 + "\n" + record.object.organName51 + "\n" + record.object.organName52);
                            tv142.setText(record.object.username50 + "\n" + record.object.username51 + "\n" + record.object.username52);
                            tv143.setText(record.object.userPhone50 + "\n" + record.object.userPhone51 + "\n" + record.object.userPhone52);
                            tv144.setText(record.object.cycle50 + "\n" + record.object.cycle51 + "\n" + record.object.cycle52);

                            // Row six uses the tv_level_6 views instead of the numbered pattern,
                            // but fills them the same way from the 6x fields.
                            tv_level_6_1.setText(record.object.organName60 + "\n" + record.object.organName61 + "\n" + record.object.organName62);
                            tv_level_6_2.setText(record.object.username60 + "\n" + record.object.username61 + "\n" + record.object.username62);
                            tv_level_6_3.setText(record.object.userPhone60 + "\n" + record.object.userPhone61 + "\n" + record.object.userPhone62);
                            tv_level_6_4.setText(record.object.cycle60 + "\n" + record.object.cycle61 + "\n" + record.object.cycle62);


                        } else {
                            // Shows the message sent back by the server when the code is not 1.
                            DebugUtil.toast(record.message);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        setTitleStr("风险告知卡");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_notification_card_activity;
    }

    @Override
    protected void onDestroy() {
        // The disposable is null if initData never subscribed. Disposing it before super.onDestroy
        // stops any pending success or error callback.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each field is bound to the view id of the same name. None of them is marked needClick,
     * because this screen only displays data.
     */
    @ViewInject(id = R.id.tv0)
    private TextView tv0;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.iv3)
    private ImageView iv3;
    @ViewInject(id = R.id.iv4)
    private ImageView iv4;
    @ViewInject(id = R.id.iv5)
    private ImageView iv5;
    @ViewInject(id = R.id.iv6)
    private ImageView iv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.tv9)
    private TextView tv9;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.tv12)
    private TextView tv12;
    @ViewInject(id = R.id.tv13)
    private TextView tv13;
    @ViewInject(id = R.id.tv14)
    private TextView tv14;
    @ViewInject(id = R.id.tv15)
    private TextView tv15;
    @ViewInject(id = R.id.tv16)
    private TextView tv16;
    /**
     * tv101 to tv104 form row one: organisation names, user names, phones and cycles, each holding
     * three lines.
     */
    @ViewInject(id = R.id.tv101)
    private TextView tv101;
    @ViewInject(id = R.id.tv102)
    private TextView tv102;
    @ViewInject(id = R.id.tv103)
    private TextView tv103;
    @ViewInject(id = R.id.tv104)
    private TextView tv104;
    @ViewInject(id = R.id.tv111)
    private TextView tv111;
    @ViewInject(id = R.id.tv112)
    private TextView tv112;
    @ViewInject(id = R.id.tv113)
    private TextView tv113;
    @ViewInject(id = R.id.tv114)
    private TextView tv114;
    @ViewInject(id = R.id.tv121)
    private TextView tv121;
    @ViewInject(id = R.id.tv122)
    private TextView tv122;
    @ViewInject(id = R.id.tv123)
    private TextView tv123;
    @ViewInject(id = R.id.tv124)
    private TextView tv124;
    @ViewInject(id = R.id.tv131)
    private TextView tv131;
    @ViewInject(id = R.id.tv132)
    private TextView tv132;
    @ViewInject(id = R.id.tv133)
    private TextView tv133;
    @ViewInject(id = R.id.tv134)
    private TextView tv134;
    @ViewInject(id = R.id.tv141)
    private TextView tv141;
    @ViewInject(id = R.id.tv142)
    private TextView tv142;
    @ViewInject(id = R.id.tv143)
    private TextView tv143;
    @ViewInject(id = R.id.tv144)
    private TextView tv144;
    @ViewInject(id = R.id.tv_level_6_1)
    private TextView tv_level_6_1;
    @ViewInject(id = R.id.tv_level_6_2)
    private TextView tv_level_6_2;
    @ViewInject(id = R.id.tv_level_6_3)
    private TextView tv_level_6_3;
    @ViewInject(id = R.id.tv_level_6_4)
    private TextView tv_level_6_4;
}
