/*
 * Renders a mixed list of hazard records in a RecyclerView and sends taps on each row to detail or
 * rectification screens. Each AnyItem carries a numeric type. getItemViewType returns that type,
 * onCreateViewHolder maps it to one of six holder classes, and onBindViewHolder fills the three
 * data-bearing holders from the matching bean in the item's object field. Server rows (VH1) are
 * styled by rectification state, while the two offline-cache row kinds (VH5, VH6) are always drawn
 * as not yet rectified. The click handlers read the shared enable flag when they fire. setItemList
 * must be called before any row can appear, since a null list counts as zero rows.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.ui.activity.YSOkActivity;
import com.brarevex.wg.ui.activity.YSWaitActivity;
import com.brarevex.wg.ui.activity.ZgStartOrTransActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Keeps the host activity for resources and navigation, the current item list, two display
 * switches set from outside, and the user info read once when the adapter is built.
 */
public class HiddenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Activity activity;
  private List<AnyItem> itemList;
  /**
   * Each handler reads this when the click happens rather than when the row is bound, so setEnable
   * changes the behaviour of rows already on screen without a rebind.
   */
  private boolean enable = true;// 为false时点击和长按不响应
  /**
   * Any value other than 0 shows the card, including the default of 1; only VH1 rows check this
   * field.
   */
  private int mHiddenType = 1;// 隐患首页的类型分为0和1，0时隐藏cvLayout
  /**
   * Read once in the constructor, so a later login change is not seen by this instance; when it is
   * null, every unitType test below takes the risk-name wording and the non-unit-2 slogans.
   */
  private LoginRecord.object mUserInfo;

  public HiddenAdapter(Activity activity) {
    this.activity = activity;
    mUserInfo = LoginUtil.getUserInfo();
  }

  /**
   * Holder for server-backed hazard rows (view type 0); the injection call in the constructor is
   * what fills the annotated fields, since nothing else in this adapter assigns them.
   */
  static class VH1 extends RecyclerView.ViewHolder {
    public VH1(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }

    @ViewInject(id = R.id.holder)
    View holder;

    @ViewInject(id = R.id.fl_root)
    LinearLayout fl_root;

    @ViewInject(id = R.id.iv_title_drawable)
    ImageView iv_title_drawable;

    @ViewInject(id = R.id.iv_gov)
    ImageView iv_gov;

    @ViewInject(id = R.id.iv_right)
    ImageView iv_right;

    @ViewInject(id = R.id.tv1)
    TextView tv1;

    @ViewInject(id = R.id.tv2)
    TextView tv2;

    @ViewInject(id = R.id.tv_accept)
    TextView tv_accept;

    @ViewInject(id = R.id.tv_refuse)
    TextView tv_refuse;

    @ViewInject(id = R.id.tv3)
    TextView tv3;

    @ViewInject(id = R.id.tv4)
    TextView tv4;

    @ViewInject(id = R.id.tv5)
    TextView tv5;

    @ViewInject(id = R.id.tv6)
    TextView tv6;

    @ViewInject(id = R.id.tv_work_state)
    TextView tv_work_state;

    @ViewInject(id = R.id.ll2_bottom)
    LinearLayout ll2_bottom;

    @ViewInject(id = R.id.fl1_bottom)
    FrameLayout fl1_bottom;

    @ViewInject(id = R.id.tv1_bottom_desc)
    TextView tv1_bottom_desc;

    @ViewInject(id = R.id.tv_state)
    TextView tv_state;

    @ViewInject(id = R.id.tv1_bottom_right)
    TextView tv1_bottom_right;

    /**
     * Only VH1 declares this card, so mHiddenType affects only type 0 rows.
     */
    @ViewInject(id = R.id.cvLayout)
    CardView cvLayout;
  }

  //点击未整改隐患跳到整改页面
  private void startZgActivity(NotZgRiskDetailRecord.ObjectBean object, View v) {
    if (enable) {
      // Online, only the id and the discoverer id are passed, as strings; offline, the whole bean
      // is also attached under the key bean, so the target screen receives the record itself and
      // not just its ids.
      if (JudgeNetUtil.hasNet(activity)) {
        IntentUtil.startActivityWithTwoString(activity, ZgStartOrTransActivity.class, "id", object.id + "",
                "disUserId", object.discoverUserId + "");
      } else {
        Intent intent = new Intent(activity, ZgStartOrTransActivity.class);
        intent.putExtra("id", object.id + "");
        intent.putExtra("disUserId", object.discoverUserId + "");
        intent.putExtra("bean", object);
        IntentUtil.startIntent(activity, intent);
      }
    }
  }

  //长按查看隐患整改人详情
  private boolean showRectifyUser(NotZgRiskDetailRecord.ObjectBean object, View v) {
    if (enable) {
      LoginUtil.toUserDetail(activity, object.rectifyUserId, object.rectifyUserName);
    }
    // Returns true even when disabled, so the long press is consumed and no click fires after it.
    return true;
  }

  //查看待验收隐患
  private void openWaitActivity(NotZgRiskDetailRecord.ObjectBean object, View v) {
    if (enable) {
      // Unlike the not-rectified path, this also passes rectifyState as the state extra, and it
      // does the same whether or not a network is available.
      IntentUtil.startActivityWithThreeString(activity, YSWaitActivity.class, "state", object.rectifyState + "",
              "id", object.id + "", "disUserId", object.discoverUserId + "");
    }
  }

  //获取整改责任人所属层级的名称
  private String getOrglevelName(int orglevel) {
    String orglevelName = "";
    // Levels 1 to 5 each map to a fixed label, and any other value, including 0 or a negative,
    // falls to the post-level label; for example 3 returns the department-level text.
    if (orglevel == 1) {
      orglevelName = "（公司级）";
    } else if (orglevel == 2) {
      orglevelName = "（分管级）";
    } else if (orglevel == 3) {
      orglevelName = "（部门级）";
    } else if (orglevel == 4) {
      orglevelName = "（车间级）";
    } else if (orglevel == 5) {
      orglevelName = "（班组级）";
    } else {
      orglevelName = "（岗位级）";
    }
    return orglevelName;
  }

  //查看隐患详情（已验收）
  private void openOkActivity(NotZgRiskDetailRecord.ObjectBean object, View v) {
    if (enable) {
      // Same extras as openWaitActivity but opens YSOkActivity; VH1 attaches it only to rows in
      // state 3.
      IntentUtil.startActivityWithThreeString(activity, YSOkActivity.class, "state", object.rectifyState + "",
              "id", object.id + "", "disUserId", object.discoverUserId + "");
    }
  }

  //长按查看隐患整改人详情
  private boolean showRectifyUserDetail(NotZgRiskDetailRecord.ObjectBean object, View v) {
    if (enable) {
      // Same body as showRectifyUser; VH1 attaches that one to states 1, 4 and 6 and this one to
      // every other state.
      LoginUtil.toUserDetail(activity, object.rectifyUserId, object.rectifyUserName);
    }
    return true;
  }

  //点击跳转到自检隐患明细
  private void openDynamicUploadDetail(DynamicUploadParamBean bean, View v) {
    if (enable) {
      //网络请求数据
      if (JudgeNetUtil.hasNet(activity)) {
        // The id extra is always an empty string for this row kind, online or offline; only
        // discoverUserId comes from the bean.
        IntentUtil.startActivityWithTwoString(activity, ZgStartOrTransActivity.class, "id", "",
                "disUserId", bean.discoverUserId + "");
      } else {//离线缓存数据查看
        Intent intent = new Intent(activity, ZgStartOrTransActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("disUserId", bean.discoverUserId + "");
        intent.putExtra("dongTaibean", bean);
        // Type 5 goes with the bean under dongTaibean, while openHiddenDangerDetail sends type 6
        // with its bean under hiddenBean.
        intent.putExtra("type", 5);
        IntentUtil.startIntent(activity, intent);
      }
    }
  }

  //点击跳转到自检隐患明细
  private void openHiddenDangerDetail(HiddenDangers object, AnyItem item, View v) {
    if (enable) {
      //网络请求数据
      if (JudgeNetUtil.hasNet(activity)) {
        IntentUtil.startActivityWithTwoString(activity, ZgStartOrTransActivity.class, "id", "",
                "disUserId", object.discoverUserId + "");
      } else {//离线缓存数据查看
        Intent intent = new Intent(activity, ZgStartOrTransActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("disUserId", object.discoverUserId + "");
        intent.putExtra("hiddenBean", object);
        // index and beanOut come from the wrapping AnyItem rather than from the bean, which is why
        // this handler takes the item as well.
        intent.putExtra("index", item.index);
        intent.putExtra("xjBean", item.beanOut);
        intent.putExtra("type", 6);
        IntentUtil.startIntent(activity, intent);
      }
    }
  }

  /**
   * Footer holder for view type 1; it has no injected fields and onBindViewHolder has no branch
   * for it, so it shows the layout as inflated.
   */
  static class VH2 extends RecyclerView.ViewHolder {
    public VH2(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }
  }

  /**
   * Empty-state holder for view type 2; like VH2, nothing is bound to it.
   */
  static class VH3 extends RecyclerView.ViewHolder {
    public VH3(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }
  }

  /**
   * Used for every view type that onCreateViewHolder does not list; it is never bound.
   */
  static class VH4 extends RecyclerView.ViewHolder {
    public VH4(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }
  }

  /**
   * Holder for offline upload rows (type 4); it declares no cvLayout or tv_work_state, so those
   * views in the shared layout are never touched for this row kind.
   */
  static class VH5 extends RecyclerView.ViewHolder {
    public VH5(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }

    @ViewInject(id = R.id.holder)
    View holder;

    @ViewInject(id = R.id.fl_root)
    LinearLayout fl_root;

    @ViewInject(id = R.id.iv_title_drawable)
    ImageView iv_title_drawable;

    @ViewInject(id = R.id.iv_gov)
    ImageView iv_gov;

    @ViewInject(id = R.id.iv_right)
    ImageView iv_right;

    @ViewInject(id = R.id.tv1)
    TextView tv1;

    @ViewInject(id = R.id.tv2)
    TextView tv2;

    @ViewInject(id = R.id.tv_accept)
    TextView tv_accept;

    @ViewInject(id = R.id.tv_refuse)
    TextView tv_refuse;

    @ViewInject(id = R.id.tv3)
    TextView tv3;

    @ViewInject(id = R.id.tv4)
    TextView tv4;

    @ViewInject(id = R.id.tv5)
    TextView tv5;

    @ViewInject(id = R.id.tv6)
    TextView tv6;

    @ViewInject(id = R.id.ll2_bottom)
    LinearLayout ll2_bottom;

    @ViewInject(id = R.id.fl1_bottom)
    FrameLayout fl1_bottom;

    @ViewInject(id = R.id.tv1_bottom_desc)
    TextView tv1_bottom_desc;

    @ViewInject(id = R.id.tv_state)
    TextView tv_state;

    @ViewInject(id = R.id.tv1_bottom_right)
    TextView tv1_bottom_right;

  }

  /**
   * Holder for offline hazard rows (type 5), with the same fields as VH5 and the same two views
   * left untouched.
   */
  static class VH6 extends RecyclerView.ViewHolder {
    public VH6(@NonNull View itemView) {
      super(itemView);
      ViewInjectUtil.initNotInActivity(this, itemView);
    }

    @ViewInject(id = R.id.holder)
    View holder;

    @ViewInject(id = R.id.fl_root)
    LinearLayout fl_root;

    @ViewInject(id = R.id.iv_title_drawable)
    ImageView iv_title_drawable;

    @ViewInject(id = R.id.iv_gov)
    ImageView iv_gov;

    @ViewInject(id = R.id.iv_right)
    ImageView iv_right;

    @ViewInject(id = R.id.tv1)
    TextView tv1;

    @ViewInject(id = R.id.tv2)
    TextView tv2;

    @ViewInject(id = R.id.tv_accept)
    TextView tv_accept;

    @ViewInject(id = R.id.tv_refuse)
    TextView tv_refuse;

    @ViewInject(id = R.id.tv3)
    TextView tv3;

    @ViewInject(id = R.id.tv4)
    TextView tv4;

    @ViewInject(id = R.id.tv5)
    TextView tv5;

    @ViewInject(id = R.id.tv6)
    TextView tv6;

    @ViewInject(id = R.id.ll2_bottom)
    LinearLayout ll2_bottom;

    @ViewInject(id = R.id.fl1_bottom)
    FrameLayout fl1_bottom;

    @ViewInject(id = R.id.tv1_bottom_desc)
    TextView tv1_bottom_desc;

    @ViewInject(id = R.id.tv_state)
    TextView tv_state;

    @ViewInject(id = R.id.tv1_bottom_right)
    TextView tv1_bottom_right;

  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Example: type 3 has no case and reaches the default, so it gets VH4 and the error layout.
    switch (viewType) {
      case 0:
        // Types 0, 4 and 5 inflate the same item layout and differ only in holder class, which is
        // what onBindViewHolder branches on.
        return new VH1(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hidden_item_layout, parent, false));
      case 1:
        return new VH2(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.mission_footer_layout, parent, false));
      case 2:
        return new VH3(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.mission_holder_no_data_layout1, parent, false));
      case 4:
        return new VH5(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hidden_item_layout, parent, false));
      case 5:
        return new VH6(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hidden_item_layout, parent, false));
      default://其他类型
        // Catches 3 and any other unlisted value, such as a negative type.
        return new VH4(LayoutInflater.from(parent.getContext()).//此时显示数据错误
                inflate(R.layout.mission_holder_error_layout1, parent, false));
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // The branch is picked by holder class, so the holder created for a type decides which block
    // runs; holders of any other class keep their inflated layout.
    if (holder instanceof VH1) {
      final VH1 vh = (VH1) holder;
      // The top spacer shows only above the first row, and it is set on every bind because holders
      // are reused across positions.
      vh.holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      // Type 0 items must carry a NotZgRiskDetailRecord.ObjectBean; any other object makes this
      // cast throw ClassCastException.
      final NotZgRiskDetailRecord.ObjectBean object = (NotZgRiskDetailRecord.ObjectBean) itemList.get(position).object;
      vh.tv6.setVisibility(View.VISIBLE);

      // 0, 1 and 2 get their own labels, and every other value, such as 3, gets the
      // daily-management label.
      if (object.dangerLevel == 0) {
        vh.tv6.setText("隐患等级：一般隐患");
      } else if (object.dangerLevel == 1) {
        vh.tv6.setText("隐患等级：重大隐患");
      } else if (object.dangerLevel == 2) {
        vh.tv6.setText("隐患等级：疑似重大隐患");
      } else {
        vh.tv6.setText("隐患等级：其他日常管理");
      }

      //读状态的修改
      if (object.alreadyRead == 0) {//未读
        // Values other than 0 and 1 set no icon, so the icon from this holder's previous binding
        // stays.
        vh.iv_gov.setBackgroundResource(R.drawable.unread);
      } else if (object.alreadyRead == 1) {//已读
        vh.iv_gov.setBackgroundResource(R.drawable.read);
      }

      // INVISIBLE keeps the card's space in the layout, unlike GONE.
      if (mHiddenType == 0) {
        vh.cvLayout.setVisibility(View.INVISIBLE);
      } else {
        vh.cvLayout.setVisibility(View.VISIBLE);
      }

      // Made visible on every bind because the state 2 and 3 path below hides it and the holder
      // may be reused.
      vh.tv_work_state.setVisibility(View.VISIBLE);
      //和调度进度有关
      if (object.isDispatch == 0) {
        vh.tv_work_state.setText("未调度");
        vh.tv_work_state.setTextColor(ContextCompat.getColor(activity, R.color.cl_orange));
      } else if (object.isDispatch == 1) {
        vh.tv_work_state.setText("调度中");
        vh.tv_work_state.setTextColor(ContextCompat.getColor(activity, R.color.cl_1692DB));

      }
      //未整改或者整改不合格，或者超期未整改被标红
      if (object.rectifyState == 1 || object.rectifyState == 4 || object.rectifyState == 6) {
        // These colours are only provisional, because the state-specific calls further down
        // replace both the text colour and the badge background for states 1, 4 and 6.
        vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
        vh.tv_state.setTextColor(Color.parseColor("#FB2103"));
        vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FB2103"));

        // A unitType of 2 switches the first line from a risk-name label to a location label; the
        // same test also picks the slogans below.
        if (mUserInfo != null && mUserInfo.unitType == 2) {
          vh.tv1.setText("  隐患位置：" + object.dangerName);
        } else {
          vh.tv1.setText("  风险名称：" + object.dangerName);
        }

        // Html.fromHtml parses the whole string, so markup characters in the user name are
        // interpreted rather than shown; the level label comes from whichever getOrglevelName
        // overload matches the field's declared type.
        vh.tv2.setText(Html.fromHtml("整改责任人：" + object.rectifyUserName + getOrglevelName(object.rectifyOrgLevelName)));
        vh.tv2.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        vh.tv3.setText("发现时间：" + object.discoverTime);
        vh.tv4.setText("整改期限：" + object.rectifyTerm);
        // tv5 is shown only when an earlier deadline exists, and hidden otherwise so that a reused
        // holder does not keep an old value.
        if (!TextUtils.isEmpty(object.oldRectifyTerm)) {
          vh.tv5.setVisibility(View.VISIBLE);
          vh.tv5.setText("原定期限：" + object.oldRectifyTerm);
        }
        else {
          vh.tv5.setVisibility(View.GONE);
        }

        vh.fl1_bottom.setVisibility(View.VISIBLE);
        vh.ll2_bottom.setVisibility(View.GONE);
        // deptApproveState 0 replaces every slogan with red pending-review text; the slogan choice
        // below applies only to other values.
        if (object.deptApproveState == 0) //待审核
        {
          vh.tv1_bottom_desc.setText("待审核");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_red));
        } else {
          if (mUserInfo != null && mUserInfo.unitType == 2) {
            vh.tv1_bottom_desc.setText("请及时整改，消除隐患，保障安全！");
            vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
          } else {
            // Level 3 uses the same black color as level 0.
            if (object.dangerLevel == 0) {
              vh.tv1_bottom_desc.setText("请及时整改，消除隐患，安全生产！");
              vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
            } else if (object.dangerLevel == 3) {
              vh.tv1_bottom_desc.setText("安全工作无小事，日常管理要从严！");
              vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
            } else {
              // Reached for levels 1 and 2 and for any value above 3; for example, level 2 gets
              // the urgent text in the red colour.
              vh.tv1_bottom_desc.setText("疑似重大或重大隐患，请立即整改！");
              vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_red));
            }
          }
        }

        vh.iv_right.setImageResource(R.drawable.ic_mission_teri);
        // Example: state 4 ends with the yellow resources, 6 with the red ones and 1 with the
        // orange ones, each overriding the parsed colours set at the top of this branch.
        if (object.rectifyState == 4) {
          vh.tv_state.setText("整改不合格");
          vh.tv_state.setTextColor(activity.getResources().getColor(R.color.cl_yellow));
          vh.tv1_bottom_right.setBackgroundResource(R.drawable.bg_drawable_yellow);
        } else if (object.rectifyState == 6) {
          vh.tv_state.setText("超期未整改");
          vh.tv_state.setTextColor(activity.getResources().getColor(R.color.common_main_red));
          vh.tv1_bottom_right.setBackgroundResource(R.drawable.bg_drawable_red);
        } else {
          vh.tv_state.setText("未整改");
          vh.tv_state.setTextColor(activity.getResources().getColor(R.color.cl_orange));
          vh.tv1_bottom_right.setBackgroundResource(R.drawable.bg_drawable_orange);
        }
        vh.tv1_bottom_right.setText("查看详情");
        // Both listeners are set again on every bind, so a reused holder never keeps a handler
        // that captured another row's object.
        vh.fl_root.setOnClickListener(v -> startZgActivity(object, v));
        vh.fl_root.setOnLongClickListener(v -> showRectifyUser(object, v));

      } else {//待验收、已验收等其余状态
        // Clears any listener a red-state binding left on this holder; only states 2 and 3 set a
        // new one, so a row in any other state does nothing when clicked.
        vh.fl_root.setOnClickListener(null);
        vh.tv_work_state.setVisibility(View.GONE);
        // Previous deadlines are only shown for the not-rectified states, so tv5 is hidden for
        // every state handled here.
        vh.tv5.setVisibility(View.GONE);
        if (object.rectifyState == 2) {// 已整改，待验收
          vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_green);
          vh.tv_state.setTextColor(Color.parseColor("#00CE1E"));
          vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#00CE1E"));

          if (mUserInfo != null && mUserInfo.unitType == 2) {
            vh.tv1.setText("  隐患位置：" + object.dangerName);
          } else {
            vh.tv1.setText("  风险名称：" + object.dangerName);
          }

          vh.tv2.setText("隐患状态：已整改完毕，待验收");
          vh.tv2.setTextColor(activity.getResources().getColor(R.color.common_main_black));
          vh.tv3.setText("整改责任人：" + object.rectifyUserName);
          // An empty or null rectifyTime shows a no-data placeholder instead.
          vh.tv4.setText("整改时间：" + (TextUtils.isEmpty(object.rectifyTime) ? "无数据" : object.rectifyTime));

          vh.fl1_bottom.setVisibility(View.VISIBLE);
          vh.ll2_bottom.setVisibility(View.GONE);
          if (mUserInfo != null && mUserInfo.unitType == 2) {
            vh.tv1_bottom_desc.setText("应急网格化，众治保平安! ");
          } else {
            if (object.dangerLevel == 3) {
              vh.tv1_bottom_desc.setText("安全工作无小事，日常管理要从严！");
            } else {
              vh.tv1_bottom_desc.setText("警钟长鸣，安全生产！");
            }
          }
          vh.iv_right.setImageResource(R.drawable.ic_mission_smile);
          vh.tv_state.setText("待验收");
          vh.tv1_bottom_right.setText("查看报告");
          vh.fl_root.setOnClickListener(v -> openWaitActivity(object, v));


        } else if (object.rectifyState == 3) {// 已验收
          vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_blue);
          vh.tv_state.setTextColor(Color.parseColor("#64A1FF"));
          vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#64A1FF"));

          if (mUserInfo != null && mUserInfo.unitType == 2) {
            vh.tv1.setText("  隐患位置：" + object.dangerName);
          } else {
            vh.tv1.setText("  风险名称：" + object.dangerName);
          }

          vh.tv2.setText("隐患状态：已验收闭环");
          vh.tv2.setTextColor(activity.getResources().getColor(R.color.common_main_black));
          // A null acceptUserName shows as an empty name, and an empty or null acceptTime shows
          // the no-data placeholder.
          vh.tv3.setText("验收专员：" + (object.acceptUserName == null ? "" : object.acceptUserName));
          vh.tv4.setText("闭环时间：" + (TextUtils.isEmpty(object.acceptTime) ? "无数据" : object.acceptTime));

          vh.fl1_bottom.setVisibility(View.VISIBLE);
          vh.ll2_bottom.setVisibility(View.GONE);
          if (mUserInfo != null && mUserInfo.unitType == 2) {
            vh.tv1_bottom_desc.setText("应急网格化，众治保平安! ");
          } else {
            if (object.dangerLevel == 3) {
              vh.tv1_bottom_desc.setText("安全工作无小事，日常管理要从严！");
            } else {
              vh.tv1_bottom_desc.setText("警钟长鸣，安全生产！");
            }
          }
          vh.iv_right.setImageResource(R.drawable.ic_mission_ok);
          vh.tv_state.setText("已验收");
          vh.tv1_bottom_right.setText("查看详情");
          vh.fl_root.setOnClickListener(v -> openOkActivity(object, v));

        }

        // Runs after the state branches, so for states 2 and 3 a pending department approval
        // replaces the slogan just chosen; otherwise the slogan stays and is recoloured black.
        if (object.deptApproveState == 0) //待审核
        {
          vh.tv1_bottom_desc.setText("待审核");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_red));
        } else {
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        }
        // Set for every state in this branch, including those that got no click listener above.
        vh.fl_root.setOnLongClickListener(v -> showRectifyUserDetail(object, v));
      }
    }
    else if (holder instanceof VH5) {//自检隐患动态上传明细
      // These rows are always styled as not rectified; no rectification state from the bean is
      // read.
      final VH5 vh = (VH5) holder;
      vh.holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      // Type 4 items must carry a DynamicUploadParamBean, or this cast throws.
      final DynamicUploadParamBean object = (DynamicUploadParamBean) itemList.get(position).object;
      vh.tv6.setVisibility(View.VISIBLE);

      if (object.dangerLevel == 0) {
        vh.tv6.setText("隐患等级：一般隐患");
      } else if (object.dangerLevel == 1) {
        vh.tv6.setText("隐患等级：重大隐患");
      } else if (object.dangerLevel == 2) {
        vh.tv6.setText("隐患等级：疑似重大隐患");
      } else {
        vh.tv6.setText("隐患等级：其他日常管理");
      }

      //离线缓存的隐患按未整改标红
      vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
      vh.tv_state.setTextColor(Color.parseColor("#FB2103"));
      vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FB2103"));

      if (mUserInfo != null && mUserInfo.unitType == 2) {
        vh.tv1.setText("  隐患位置：" + object.dangerName);
      } else {
        vh.tv1.setText("  风险名称：" + object.dangerName);
      }

      // The font tag adds a coloured offline-cache marker after the responsible person's name.
      vh.tv2.setText(Html.fromHtml("整改责任人：" + object.rectifyUserName + "<font color=#FF3333>    （离线缓存）</font>"));
      vh.tv2.setTextColor(activity.getResources().getColor(R.color.common_main_black));
      vh.tv3.setText("发现时间：" + object.discoverTime);
      vh.tv4.setText("整改期限：" + object.rectifyTerm);
      // Always hidden for cached rows, since no earlier deadline is shown for them.
      vh.tv5.setVisibility(View.GONE);

      vh.fl1_bottom.setVisibility(View.VISIBLE);
      vh.ll2_bottom.setVisibility(View.GONE);
      if (mUserInfo != null && mUserInfo.unitType == 2) {
        vh.tv1_bottom_desc.setText("请及时整改，消除隐患，保障安全 ！");
        vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
      } else {
        if (object.dangerLevel == 0) {
          vh.tv1_bottom_desc.setText("请及时整改，消除隐患，安全生产！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        } else if (object.dangerLevel == 3) {
          vh.tv1_bottom_desc.setText("安全工作无小事，日常管理要从严！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        } else {
          vh.tv1_bottom_desc.setText("疑似重大或重大隐患，请立即整改！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_red));
        }
      }

      vh.iv_right.setImageResource(R.drawable.ic_mission_teri);
      vh.tv_state.setText("未整改");
      vh.tv1_bottom_right.setText("查看详情");
      // Only a click listener is set; no long-click action is registered for cached rows.
      vh.fl_root.setOnClickListener(v -> openDynamicUploadDetail(object, v));

    }
    else if (holder instanceof VH6) {//隐患整改明细
      final VH6 vh = (VH6) holder;
      vh.holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      // Keeps the AnyItem as well as the bean because the click handler also needs its index and
      // beanOut.
      final AnyItem item = itemList.get(position);
      // Type 5 items must carry a HiddenDangers object, or this cast throws.
      final HiddenDangers object = (HiddenDangers) item.object;
      vh.tv6.setVisibility(View.VISIBLE);

      if (object.dangerLevel == 0) {
        vh.tv6.setText("隐患等级：一般隐患");
      } else if (object.dangerLevel == 1) {
        vh.tv6.setText("隐患等级：重大隐患");
      } else if (object.dangerLevel == 2) {
        vh.tv6.setText("隐患等级：疑似重大隐患");
      } else {
        vh.tv6.setText("隐患等级：其他日常管理");
      }

      //离线缓存的隐患按未整改标红
      vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
      vh.tv_state.setTextColor(Color.parseColor("#FB2103"));
      vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FB2103"));

      if (mUserInfo != null && mUserInfo.unitType == 2) {
        vh.tv1.setText("  隐患位置：" + object.dangerName);
      } else {
        vh.tv1.setText("  风险名称：" + object.dangerName);
      }

      vh.tv2.setText(Html.fromHtml("整改责任人：" + object.rectifyUserName + "<font color=#FF3333>    （离线缓存）</font>"));
      vh.tv2.setTextColor(activity.getResources().getColor(R.color.common_main_black));
      vh.tv3.setText("发现时间：" + object.discoverTime);
      vh.tv4.setText("整改期限：" + object.rectifyTerm);
      vh.tv5.setVisibility(View.GONE);

      vh.fl1_bottom.setVisibility(View.VISIBLE);
      vh.ll2_bottom.setVisibility(View.GONE);
      if (mUserInfo != null && mUserInfo.unitType == 2) {
        vh.tv1_bottom_desc.setText("请及时整改，消除隐患，保障安全 ！");
        vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
      } else {
        if (object.dangerLevel == 0) {
          vh.tv1_bottom_desc.setText("请及时整改，消除隐患，安全生产！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        } else if (object.dangerLevel == 3) {
          vh.tv1_bottom_desc.setText("安全工作无小事，日常管理要从严！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        } else {
          vh.tv1_bottom_desc.setText("疑似重大或重大隐患，请立即整改！");
          vh.tv1_bottom_desc.setTextColor(activity.getResources().getColor(R.color.common_main_red));
        }
      }

      vh.iv_right.setImageResource(R.drawable.ic_mission_teri);
      vh.tv_state.setText("未整改");
      vh.tv1_bottom_right.setText("查看详情");
      vh.fl_root.setOnClickListener(v -> openHiddenDangerDetail(object, item, v));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the raw type stored on the item; RecyclerView asks only for positions below
    // getItemCount, so the null check there also covers this access.
    return itemList.get(position).type;
  }


  @Override
  public int getItemCount() {
    // A null list, as before the first setItemList call, gives zero rows.
    return itemList != null ? itemList.size() : 0;
  }

  public void setItemList(List<AnyItem> itemList) {
    // Stores the caller's list reference itself; notifyDataSetChanged then rebinds every row
    // against it.
    this.itemList = itemList;
    notifyDataSetChanged();
  }

  public void setEnable(boolean enable) {
    // No redraw is needed, because the handlers read the flag at click time.
    this.enable = enable;
  }

  public void setHiddenAdapterType(int type) {
    // Only stores the value and triggers no redraw, so it takes effect as each row is next bound.
    this.mHiddenType = type;
  }

  //得到级别的名称
  private String getOrglevelName(String orglevel) {
    // Null or empty input gives an empty string; otherwise the text is wrapped in full-width
    // parentheses, for example 班组级 becomes （班组级）.
    if (TextUtils.isEmpty(orglevel)) {
      return "";
    }
    return "（" + orglevel + "）";
  }
}
