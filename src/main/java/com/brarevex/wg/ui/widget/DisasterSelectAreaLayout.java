/*
 * Lets the user narrow a four-level area filter (city, district, town, village) and type a name,
 * then posts the result on the default EventBus as MainBus.SelectArea. Tapping a level label asks
 * SelectNextAreaPresenter for the children of the parent level's code. The presenter answers
 * through onAreaSuccess or onAreaError, and onAreaSuccess uses type to choose which wheel dialog
 * to open. A pick from a dialog writes the chosen code into the logged-in user's LoginRecord,
 * blanks the deeper codes and labels, and calls getData. A level whose name the user record
 * already carries is shown filled in, and tapping it does nothing.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.SelectNextAreaView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.presenter.SelectNextAreaPresenter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地区筛选器
 */

public class DisasterSelectAreaLayout extends FrameLayout implements View.OnClickListener, SelectNextAreaView {

    private TextView tv_city;

    private TextView tv_area;

    private TextView tv_country;

    private TextView tv_village;

    private EditText et_name;

    /**
     * Login record from LoginUtil. The select methods write its areaLevel2 to areaLevel5 codes in
     * place, and getData and the onClick guards read them back.
     */
    private LoginRecord.object userInfo;

    /**
     * Static, so it is shared by every instance: setHint on one layout changes the hint that all
     * of them restore after a pick.
     */
    public static String hint;
    private ImageView iv_search;


    private SelectNextAreaPresenter selectNextAreaPresenter;

    private LoadingDialog loadingDialog;

    private Context mContext;

    /**
     * Each of these four lists is rebuilt on every response: entry 0 is "全部", followed by the
     * organ names in response order. Wheel index i therefore maps to bean i - 1.
     */
    private List<String> list_city;

    private List<String> list_area;

    private List<String> list_country;

    private List<String> list_village;

    /**
     * Level of the list most recently requested: 0 none yet, 1 city, 2 district, 3 town, 4
     * village. It is set in onClick before the request is sent. It decides which dialog
     * onAreaSuccess builds. Choosing an entry from a dialog does not change it.
     */
    private int type = 0;

    /**
     * Level of the entry most recently chosen from a dialog, with the same values as type. It
     * decides which areaLevel code getData sends.
     */
    private int chosenType = 0;


    /**
     * Code most recently posted by getData.
     */
    private String areaCode;

    public DisasterSelectAreaLayout(Context context) {
        this(context, null);
    }

    public DisasterSelectAreaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisasterSelectAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.disaster_select_area_layout, this);
        initView();
    }


    /**
     * Index 0 is "全部", so the city code becomes the province code (areaLevel1), meaning the whole
     * province. For example, with beans [X, Y, Z], the wheel shows ["全部", X, Y, Z], and picking
     * index 2 stores Y's organ code.
     */
    private void selectCity(List<XfUnitNextAreaBean.ObjectBean> selectList, int index, String data) {
        if (index == 0) {
            userInfo.areaLevel2 = userInfo.areaLevel1;
        } else {
            userInfo.areaLevel2 = selectList.get(index - 1).getOrganCode();
        }


        // Deeper codes are cleared so that getData and the next onClick guards cannot reuse a
        // district, town or village left over from an earlier city.
        userInfo.areaLevel3 = "";
        userInfo.areaLevel4 = "";
        userInfo.areaLevel5 = "";
        chosenType = 1;
        tv_city.setText(data);
        tv_city.setTextColor(getResources().getColor(R.color.cl_323232));
        tv_area.setText("请选择区县");
        tv_area.setTextColor(getResources().getColor(R.color.common_line_bg));
        tv_country.setText("请选择乡镇");
        tv_country.setTextColor(getResources().getColor(R.color.common_line_bg));
        tv_village.setText("请选择村");
        tv_village.setTextColor(getResources().getColor(R.color.common_line_bg));
        et_name.setText("");
        et_name.setHint(hint);
        getData();
    }

    /**
     * Same pattern one level down: index 0 copies the city code, and town and village are cleared
     * and relabelled as unchosen.
     */
    private void selectArea(List<XfUnitNextAreaBean.ObjectBean> selectList, int index, String data) {
        if (index == 0) {
            userInfo.areaLevel3 = userInfo.areaLevel2;
        } else {
            userInfo.areaLevel3 = selectList.get(index - 1).getOrganCode();
        }

        userInfo.areaLevel4 = "";
        userInfo.areaLevel5 = "";
        chosenType = 2;
        tv_area.setText(data);
        tv_area.setTextColor(getResources().getColor(R.color.cl_323232));
        tv_country.setText("请选择乡镇");
        tv_country.setTextColor(getResources().getColor(R.color.common_line_bg));
        tv_village.setText("请选择村");
        tv_village.setTextColor(getResources().getColor(R.color.common_line_bg));
        et_name.setText("");
        et_name.setHint(hint);
        getData();

    }

    /**
     * Town pick. Index 0 takes the district code and clears the village code; the village label is
     * reset to its prompt.
     */
    private void selectCountry(List<XfUnitNextAreaBean.ObjectBean> selectList, int index, String data) {
        if (index == 0) {
            userInfo.areaLevel4 = userInfo.areaLevel3;
            userInfo.areaLevel5 = "";
        } else {
            userInfo.areaLevel4 = selectList.get(index - 1).getOrganCode();
        }
        chosenType = 3;
        tv_country.setText(data);
        tv_country.setTextColor(getResources().getColor(R.color.cl_323232));
        tv_village.setText("请选择村");
        tv_village.setTextColor(getResources().getColor(R.color.common_line_bg));
        et_name.setHint(hint);
        et_name.setText("");
        getData();
    }

    /**
     * Village pick. Index 0 reuses the town code as the village code, so the posted filter covers
     * the whole town.
     */
    private void selectVillage(List<XfUnitNextAreaBean.ObjectBean> selectList, int index, String data) {
        if (index == 0) {
            userInfo.areaLevel5 = userInfo.areaLevel4;
        } else {
            userInfo.areaLevel5 = selectList.get(index - 1).getOrganCode();
        }
        chosenType = 4;
        tv_village.setText(data);
        tv_village.setTextColor(getResources().getColor(R.color.cl_323232));
        et_name.setHint(hint);
        et_name.setText("");
        getData();
    }


    /**
     * Sends the code of the last chosen level together with the name text. With chosenType 0
     * nothing has been picked yet, so the user's own areaCode is sent. This runs after every pick,
     * every name edit and every tap on the search icon.
     */
    private void getData() {
        if (0 == chosenType) {
            areaCode = userInfo.areaCode;
        } else if (1 == chosenType) {
            areaCode = userInfo.areaLevel2;
        } else if (2 == chosenType) {
            areaCode = userInfo.areaLevel3;
        } else if (3 == chosenType) {
            areaCode = userInfo.areaLevel4;
        } else if (4 == chosenType) {
            areaCode = userInfo.areaLevel5;
        }
        // Subscribers receive the code and the current name text, which may be empty. The same
        // post is sent whether a level was picked or only the name changed.
        EventBus.getDefault().post(new MainBus.SelectArea(areaCode, et_name.getText().toString()));
    }

    private void initView() {
        // The presenter reports back through onAreaSuccess and onAreaError on this view.
        selectNextAreaPresenter = new SelectNextAreaPresenter(this);

        // Shown before each presenter request in onClick and dismissed by both callbacks.
        loadingDialog = new LoadingDialog(mContext, -1, null);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_village = (TextView) findViewById(R.id.tv_village);
        et_name = (EditText) findViewById(R.id.et_name);
        iv_search = (ImageView) findViewById(R.id.iv_search);

        // Labels are pre-filled from the names stored in the user record. The onClick guards later
        // keep these pre-filled levels from being reopened.
        userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null){
            if (!TextUtils.isEmpty(userInfo.areaLevel2Name)) {
                tv_city.setText(userInfo.areaLevel2Name);
                tv_city.setTextColor(getResources().getColor(R.color.cl_323232));
            }

            if (!TextUtils.isEmpty(userInfo.areaLevel3Name)) {
                tv_area.setText(userInfo.areaLevel3Name);
                tv_area.setTextColor(getResources().getColor(R.color.cl_323232));
            }
            if (!TextUtils.isEmpty(userInfo.areaLevel4Name)) {
                tv_country.setText(userInfo.areaLevel4Name);
                tv_country.setTextColor(getResources().getColor(R.color.cl_323232));
            }

            if (!TextUtils.isEmpty(userInfo.areaLevel5Name)) {
                tv_village.setText(userInfo.areaLevel5Name);
                tv_village.setTextColor(getResources().getColor(R.color.cl_323232));
            }
        }

        // Every edit of the name re-sends the filter using the last chosen level.
        et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                getData();
            }
        });

        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_country.setOnClickListener(this);
        tv_village.setOnClickListener(this);
        // The search icon does not start a request; it only re-posts the current filter through
        // getData.
        iv_search.setOnClickListener(this);
    }

    @Override
    public void onAreaError(String error) {
        // Dismissed first so that a failed request does not leave the loading dialog on screen.
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onAreaSuccess(final List<XfUnitNextAreaBean.ObjectBean> list) {
        loadingDialog.dismiss();
        /** 市*/
        if (type == 1) {
            list_city = new ArrayList<>();
            list_city.add("全部");
            for (int i = 0; i < list.size(); i++) {
                list_city.add(list.get(i).getOrganName());
            }
            // An empty response opens no dialog and shows a toast instead. type keeps its value
            // until the next tap.
            if (list.size() > 0) {
                // The wheel opens on index 0, so the "全部" entry is preselected.
                new WheelViewBottomDialog(mContext, list_city, 0, (int index, String data) -> selectCity(list, index, data)).show();
            } else {
                DebugUtil.toast("当前地区暂无数据");
            }
        } else if (type == 2) {
            /** 区县*/
            list_area = new ArrayList<>();
            list_area.add("全部");
            for (int i = 0; i < list.size(); i++) {
                list_area.add(list.get(i).getOrganName());
            }
            if (list.size() > 0) {
                new WheelViewBottomDialog(mContext, list_area, 0, (int index, String data) -> selectArea(list, index, data)).show();
            } else {
                DebugUtil.toast("当前地区暂无数据");
            }
        } else if (type == 3) {
            /** 乡镇*/
            list_country = new ArrayList<>();
            list_country.add("全部");
            for (int i = 0; i < list.size(); i++) {
                list_country.add(list.get(i).getOrganName());
            }
            if (list.size() > 0) {
                new WheelViewBottomDialog(mContext, list_country, 0, (int index, String data) -> selectCountry(list, index, data)).show();
            } else {
                DebugUtil.toast("当前地区暂无数据");
            }
        } else if (type == 4) {
            /** 村*/
            list_village = new ArrayList<>();
            list_village.add("全部");
            for (int i = 0; i < list.size(); i++) {
                list_village.add(list.get(i).getOrganName());
            }
            if (list.size() > 0) {
                new WheelViewBottomDialog(mContext, list_village, 0, (int index, String data) -> selectVillage(list, index, data)).show();
            } else {
                DebugUtil.toast("当前地区暂无数据");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each label tap records the level in type, shows the loading dialog and asks for the
        // children of the parent level's code.
        switch (v.getId()) {
            case R.id.iv_search:
                getData();
                break;
            case R.id.tv_city:
                /** 市*/
                if (TextUtils.isEmpty(userInfo.areaLevel1)
                        || !TextUtils.isEmpty(userInfo.areaLevel2Name)) {
                    return;
                }
                type = 1;
                loadingDialog.show();
                selectNextAreaPresenter.getData(userInfo.areaLevel1);
                break;
            case R.id.tv_area:
                /** 区县*/
                if (TextUtils.equals("全部", tv_city.getText().toString())
                        || TextUtils.isEmpty(userInfo.areaLevel2)
                        || !TextUtils.isEmpty(userInfo.areaLevel3Name)) {
                    return;
                }
                type = 2;
                loadingDialog.show();
                selectNextAreaPresenter.getData(userInfo.areaLevel2);
                break;
            case R.id.tv_country:
                /** 乡镇*/
                if (TextUtils.equals("全部", tv_area.getText().toString())
                        || TextUtils.isEmpty(userInfo.areaLevel3)
                        || !TextUtils.isEmpty(userInfo.areaLevel4Name)) {
                    return;
                }
                type = 3;
                loadingDialog.show();
                selectNextAreaPresenter.getData(userInfo.areaLevel3);
                break;
            case R.id.tv_village:
                /** 村*/
                if (TextUtils.equals("全部", tv_country.getText().toString())
                        || TextUtils.isEmpty(userInfo.areaLevel4)
                        || !TextUtils.isEmpty(userInfo.areaLevel5Name)) {
                    return;
                }
                type = 4;
                loadingDialog.show();
                selectNextAreaPresenter.getData(userInfo.areaLevel4);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the shared static hint and applies it at once to this layout's name field.
     */
    public void setHint(String str) {
        this.hint = str;
        et_name.setHint(hint);
    }

}
