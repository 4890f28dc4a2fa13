/*
 * Shows a meeting's sign-in and sign-out QR codes and a five-column grid of attendees coloured by
 * their sign status, with a "刷新" button that reloads both. When opened with endMeet set, it starts
 * on the sign-out code and shows an end-meeting card. That card sends the description and
 * photo-list JSON received from VideoChatEditActivity to the server, then returns result 101 to
 * that screen. Network subscriptions are gathered in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.MeetingPeopleRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.SignTimeVerifyDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class VideoChatQRCodeActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatQRCodeActivity";
    @ViewInject(id = R.id.tv_titles)
    private TextView tv_title;
    @ViewInject(id = R.id.rg)
    private RadioGroup rg;
    @ViewInject(id = R.id.qr_code)
    private CustomShapeImageView qr_code;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.cv_end_meeting,needClick = true)
    private CardView cv_end_meeting;
    /**
     * Values copied from the starting intent; the two photo lists stay JSON strings and are only
     * passed on to endMeet.
     */
    private String id;
    private String title;
    private String desc;
    private String localUpList1;
    private String localUpList2;
    private boolean endMeet;
    private MyAdapter myAdapter;
    private List<MeetingPeopleRecord.ObjectBean> peoples;
    private LoadingDialog loadingDialog;
    /**
     * Gathers each request's subscription so onDestroy can cancel requests still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        setTitleStr("签到、签退");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        endMeet = intent.getBooleanExtra("endMeet", false);
        desc = intent.getStringExtra("desc");
        localUpList1 = intent.getStringExtra("localUpList1");
        localUpList2 = intent.getStringExtra("localUpList2");
        // Refreshing just calls initData again, which reloads both QR codes and the attendee list.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList(new Object[]{"刷新"}), this::onRefreshClicked);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Relies on initView having created myAdapter, since the success path notifies it.
     */
    @Override
    public void initData() {
        loadingDialog.show();
        HttpUtil.getInstance().findMeetingPeople(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MeetingPeopleRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(MeetingPeopleRecord response) {
                        loadingDialog.dismiss();
                        // Both QR codes are read from the first attendee entry only; an empty list
                        // counts as a failure.
                        if (response != null && response.code == 1 && response.object != null && response.object.size() > 0) {
                            showQrCode(response.object.get(0).qrCode, response.object.get(0).qrCodeOut);
                            peoples = response.object;
                            // The adapter reads peoples directly, so the field is swapped first
                            // and a full refresh is then requested.
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast("二维码获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    private void onRefreshClicked(int index, View v) {
        initData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tv_title.setText("  "+title + "签到、签退二维码");
        // Five columns; the same count is used for the column index computed in onPeopleClick.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // The end-meeting card is shown only when the edit screen opened this screen to end the
        // meeting.
        cv_end_meeting.setVisibility(endMeet?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_end_meeting:{
                new CommonDialog(VideoChatQRCodeActivity.this, "是否结束会议？", "是否结束会议", "确定", "取消", new CommonDialog.OnOKCancelListener() {
                    @Override
                    public void ok() {
                        endMeeting();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
                break;
            }
        }

    }

    /**
     * rb1 shows the sign-in code and rb2 the sign-out code; the empty-string prefix turns a null
     * code into the text "null".
     */
    private void onQrTypeChecked(String qrCodeOrT, String qrCodeOutT, RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb1:
                GlideUtil.loadPic(VideoChatQRCodeActivity.this, "" + qrCodeOrT, R.drawable.ic_photo_holder, qr_code);
                break;
            case R.id.rb2:
                GlideUtil.loadPic(VideoChatQRCodeActivity.this, "" + qrCodeOutT, R.drawable.ic_photo_holder, qr_code);
                break;
        }
    }

    /**
     * The initial tab follows endMeet: the sign-out code when ending a meeting, otherwise the
     * sign-in code.
     */
    private void showQrCode(String qrCodeOrT, String qrCodeOutT) {
        rg.setOnCheckedChangeListener(null);
        if (endMeet) {
            GlideUtil.loadPic(VideoChatQRCodeActivity.this, "" + qrCodeOutT, R.drawable.ic_photo_holder, qr_code);
            rg.check(R.id.rb2);
        } else {
            GlideUtil.loadPic(VideoChatQRCodeActivity.this, "" + qrCodeOrT, R.drawable.ic_photo_holder, qr_code);
            rg.check(R.id.rb1);
        }
        // The listener is attached after check, so the programmatic check does not trigger a
        // second image load. The lambda captures these codes, so after a refresh the
        // tabs use the latest ones.
        rg.setOnCheckedChangeListener((radioGroup, i) -> onQrTypeChecked(qrCodeOrT, qrCodeOutT, radioGroup, i));
    }

    /**
     * Disposed before super so that no callback touches the dialogs or views after teardown.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_qr_code_activity;
    }

    /**
     * Binds each attendee to a name cell whose enabled and selected flags encode sign status for
     * the layout's styling.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.people_item, parent, false);
            VH viewHolder = new VH(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null attendee shows "N/A" and gets no click listener.
            if (holder instanceof VH) {
                VH vh = (VH) holder;
                MeetingPeopleRecord.ObjectBean people = peoples.get(position);
                if (people != null && !TextUtils.isEmpty(people.peopleName)) {
                    vh.tv_name.setText(people.peopleName);
                } else {
                    vh.tv_name.setText("N/A");
                }
                if (people != null) {
                    String signIn = people.signIn;
                    String signOut = people.signOut;
                    // No sign-in gives not selected and not enabled; sign-in only gives selected;
                    // both sign-in and sign-out give selected and enabled.
                    if (TextUtils.isEmpty(signIn)) {
                        vh.tv_name.setEnabled(false);
                        vh.tv_name.setSelected(false);
                    } else if (!TextUtils.isEmpty(signIn) && TextUtils.isEmpty(signOut)) {
                        vh.tv_name.setEnabled(false);
                        vh.tv_name.setSelected(true);
                    } else if (!TextUtils.isEmpty(signIn) && !TextUtils.isEmpty(signOut)) {
                        vh.tv_name.setEnabled(true);
                        vh.tv_name.setSelected(true);
                    }
                    vh.fl_root.setOnClickListener(v -> onPeopleClick(people, position, v));
                }
            }
        }

        /**
         * position2 % 5 is the column in the five-column grid, for example position 7 gives column
         * 2.
         */
        private void onPeopleClick(MeetingPeopleRecord.ObjectBean people, int position2, View v) {
            showSignTime(v, people.peopleName, people.signIn + "", people.signOut + "", position2 % 5);
        }

        @Override
        public int getItemCount() {
            return peoples != null ? peoples.size() : 0;
        }
    }

    /**
     * Only the name and both times are shown in the dialog; the view and column arguments are not
     * used here.
     */
    private void showSignTime(View v, String name, String signIn, String signOut, int pos) {
        new SignTimeVerifyDialog(this,name,signIn,signOut).show();
    }


    /**
     * Fields are bound through the ViewInject annotations when the holder is constructed.
     */
    static class VH extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        VH(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Sends the current time, description, meeting id and both photo-list JSON strings, passing
     * the second list before the first; a code of 1 returns 101 to the edit screen.
     */
    private void endMeeting() {
        loadingDialog.show();
        HttpUtil.getInstance().endMeet(DateUtil.getNowTime(),desc,id,localUpList2,localUpList1)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommitsRecord response) {
                        loadingDialog.dismiss();
                        if (response != null && response.code == 1) {
                            setResult(101);
                            finish();
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }


}
