/*
 * Lets the user pick a city, either from a hot-city grid or by searching the full city list, both
 * loaded from string-array resources. Typing a trimmed, non-empty text hides the hot-city block
 * and shows the substring matches, or a no-match message when there are none. Clearing the text
 * brings back the hot-city block. Tapping a city in the grid or in the results puts it in the
 * launching Intent under "data", returns it with result code 112 and finishes.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.adapter.HotCityAdapter;
import com.brarevex.wg.modle.adapter.ResultAdapter;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description: 选择城市的页面
 */
public class CityChooseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CityChooseActivity";

    @ViewInject(id = R.id.search_city_edit_tv)
    EditText et_search;
    @ViewInject(id = R.id.clear_btn, needClick = true)
    ImageView btn_clear;
    @ViewInject(id = R.id.lv_search_city)
    ListView lv_search_city;
    @ViewInject(id = R.id.gv_add_city_title)
    TextView gv_add_city_title;
    @ViewInject(id = R.id.gv_hot_city)
    GridView gv_hot_city;
    @ViewInject(id = R.id.tv_no_match_data)
    TextView tv_no_match_data;

    @ViewInject(id = R.id.tv_back, needClick = true)
    TextView tv_back;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.ll_hot_city)
    LinearLayout ll_hot_city;
    // 定义三个List集合来存放数据:热门城市列表，所有城市列表,和搜索结果列表
    private List<String> hotCityList;
    private List<String> totalCityList;
    private List<String> resultList;


    private ResultAdapter resultAdapter; // 搜索结果的适配器

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.NONE_THEME;
        this.activity_layoutId = R.layout.city_choose_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initData() {
        // The lists are created here, so onDestroy and the click handlers rely on initData having
        // run.
        hotCityList = new ArrayList<>();
        totalCityList = new ArrayList<>();
        resultList = new ArrayList<>();

        Collections.addAll(hotCityList, getResources().getStringArray(R.array.hot_city));
        Collections.addAll(totalCityList, getResources().getStringArray(R.array.china_city));

        // The grid shows hotCityList, so a clicked position indexes straight into that list.
        gv_hot_city.setAdapter(new HotCityAdapter(getBaseContext(), hotCityList));

        gv_hot_city.setOnItemClickListener((adapterView, view, i, l) ->
                onHotCityItemClick(adapterView, view, i, l));

        resultAdapter = new ResultAdapter();
        lv_search_city.setAdapter(resultAdapter);
        // Result positions index resultList, which is the list handed to resultAdapter through
        // setList.
        lv_search_city.setOnItemClickListener((adapterView, view, i, l) ->
                onResultItemClick(adapterView, view, i, l));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input trims to empty and is treated like a cleared field.
                String input = charSequence.toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    // resultList is cleared and refilled in place for each change, so the adapter
                    // and the click handler keep sharing one list.
                    resultList.clear();
                    // 遍历所有的城市集合,如果包含当前的字符串,那么就将它添加至resultList集合
                    for (String item : totalCityList) {

                        // Case-sensitive substring match against every city name.
                        if (item.contains(input)) {
                            resultList.add(item);
                        }
                    }

                    ll_hot_city.setVisibility(View.GONE);
                    btn_clear.setVisibility(View.VISIBLE);


                    if (resultList.size() != 0) {// 动态显示

                        resultAdapter.setList(resultList);

                        // Jumps back to the top whenever a new result set is shown.
                        lv_search_city.setSelection(0);

                        lv_search_city.setVisibility(View.VISIBLE);
                        tv_no_match_data.setVisibility(View.GONE);

                    } else {
                        // When nothing matches, the results list is hidden but not re-bound, and
                        // the no-match text takes its place.
                        lv_search_city.setVisibility(View.GONE);
                        tv_no_match_data.setVisibility(View.VISIBLE);

                    }
                } else {
                    ll_hot_city.setVisibility(View.VISIBLE);
                    btn_clear.setVisibility(View.GONE);
                    lv_search_city.setVisibility(View.GONE);
                    tv_no_match_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void onHotCityItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        setResult(hotCityList.get(i));
    }

    private void onResultItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        setResult(resultList.get(i));
    }

    private void setResult(String city) {

        // Reuses the launching Intent as the result, so its existing extras go back along with
        // "data".
        Intent intent = getIntent();
        intent.putExtra("data", city);
        setResult(112, intent);
        finish();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_back:  // 返回
                finish();
                break;

            case R.id.clear_btn:
                // Emptying the field runs the watcher's empty branch, which shows the hot-city
                // block again.
                et_search.setText("");
                break;

            default:
                break;
        }
    }




    @Override
    protected void onDestroy() {
        // Clears the city lists and drops the references after the base class has been destroyed.
        super.onDestroy();
        totalCityList.clear();
        totalCityList = null;
        hotCityList.clear();
        hotCityList = null;
        resultAdapter = null;
        resultList.clear();
        hotCityList = null;
    }
}
