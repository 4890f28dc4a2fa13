/*
 * Lists the dispatch records passed in the launching intent under "dispatcherHis", with a footer
 * row after them, or a single no-data row when there are none. initView creates the adapter and
 * initData fills itemList and notifies the adapter, so initData needs initView to have run first.
 * MyAdapter reads itemList on every call and maps AnyItem types 0, 1 and 2 to the record, footer
 * and no-data holders. Only record rows are bound with data, and collaborating persons appear only
 * for users whose unitType is 2.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.HdDispatchRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatcherHisActivity extends BaseActivity {
    public static final String TAG = "DispatcherHisActivity";
    /**
     * Cast from the serializable extra; a missing extra leaves it null, which leads to the no-data
     * row.
     */
    private ArrayList<HdDispatchRecord.ObjectBean> dispatcherHis;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Shared by initData and MyAdapter, and null until initData runs.
     */
    private List<AnyItem> itemList;
    private MyAdapter myAdapter;

    @Override
    public void init() {
        setTitleStr("查看调度记录");
        dispatcherHis = (ArrayList<HdDispatchRecord.ObjectBean>) getIntent().getSerializableExtra("dispatcherHis");

    }

    @Override
    public void initData() {
        if (dispatcherHis != null && dispatcherHis.size() > 0) {
            // The list is reused and cleared, so calling initData again rebuilds the rows instead
            // of duplicating them. Example: 3 records give 4 items, three of type 0 followed by
            // one footer.
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            if (itemList.size() > 0) {
                itemList.clear();
            }
            for (HdDispatchRecord.ObjectBean objectBean : dispatcherHis) {
                itemList.add(new AnyItem(0, objectBean));
            }
            itemList.add(new AnyItem(1, null)); // 添加footer
            myAdapter.notifyDataSetChanged();

        } else {
            // Empty or missing history replaces the list with a single type-2 item, which maps to
            // the no-data layout.
            itemList = new ArrayList<>();
            itemList.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dispatcher_his_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Tolerates null because the adapter is attached in initView before initData creates
            // itemList.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type becomes the view type that onCreateViewHolder switches on.
            AnyItem anyItem = itemList.get(position);
            return anyItem.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Footer and no-data holders carry no data, so only record rows are bound.
            if (viewHolder instanceof VH1) {
                VH1 viewHolder1 = (VH1) viewHolder;
                HdDispatchRecord.ObjectBean dangerItem = (HdDispatchRecord.ObjectBean) itemList.get(i).object;
                //填充数据
                viewHolder1.tv1.setText(dangerItem.userName);
                viewHolder1.tv1.setSelected(true);
                // A method of 1 is labelled "上报" and any other value "调度", followed by two spaces
                // and the update time.
                viewHolder1.tv4.setText((dangerItem.method == 1 ? "上报" : "调度") + "  " + dangerItem.updateTime);
                viewHolder1.tv2.setText("整改人：" + dangerItem.rectName);
                viewHolder1.tv3.setText("整改期限：" + dangerItem.rectTerm);
                // 协同处置人员
                viewHolder1.ll_related_person.setVisibility(View.GONE);

                // The row was hidden just above because holders are recycled, and a row without
                // disposers would otherwise keep an earlier row's names. It is shown again only
                // when the disposer JSON is non-empty, the user's unitType is 2 and the parsed
                // list has entries.
                if (!TextUtils.isEmpty(dangerItem.disposer)) {
                    LoginRecord.object myself = LoginUtil.getUserInfo();
                    if (myself != null && myself.unitType == 2) {
                        // disposer holds a JSON array of users, and the TypeToken makes Gson
                        // return it as a List<UserBean>.
                        List<UserBean> disposers = GsonUtil.getGson().fromJson(dangerItem.disposer, new TypeToken<List<UserBean>>() {
                        }.getType());
                        if (disposers != null && disposers.size() > 0) {
                            StringBuffer buffer = new StringBuffer();
                            for (UserBean bean : disposers) {
                                buffer.append(bean.userName);
                                buffer.append("，");
                            }
                            if (buffer.length() > 0) {
                                // Drops the trailing full-width comma: names A and B build "A，B，"
                                // and are shown as "A，B".
                                buffer.delete(buffer.length() - 1, buffer.length());
                                viewHolder1.tv5.setText(buffer.toString());
                                viewHolder1.ll_related_person.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }


            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder = null;
            // The type argument comes from getItemViewType; type 2 and any unknown type fall
            // through to the no-data layout.
            switch (i) {
                case 0:
                    View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dispatcher_his_item, viewGroup, false);
                    viewHolder = new VH1(view1);
                    break;
                case 1:
                    View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, viewGroup, false);
                    viewHolder = new VH2(view2);
                    break;
                case 2:
                default:
                    //没有数据
                    View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, viewGroup, false);
                    viewHolder = new VH3(view3);
                    break;

            }
            return viewHolder;
        }
    }


    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv5)
        TextView tv5;

        @ViewInject(id = R.id.ll_related_person)
        LinearLayout ll_related_person;


        public VH1(@NonNull View itemView) {
            super(itemView);
            // MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
            // content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The fields above are marked with @ViewInject ids, and this call receives the holder
            // and its item view in place of an activity.
            ViewInjectUtil.initNotInActivity(VH1.this, itemView);
        }
    }


    class VH2 extends RecyclerView.ViewHolder {

        public VH2(@NonNull View itemView) {
            super(itemView);
            // VH2 holds the footer layout and uses the same full-width layout params as VH1.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(VH2.this, itemView);
        }
    }

    class VH3 extends RecyclerView.ViewHolder {

        public VH3(@NonNull View itemView) {
            super(itemView);
            // VH3 holds the no-data layout and is also used for any unrecognised view type.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(VH3.this, itemView);
        }
    }


}
