/*
 * A fragment that shows a paged list of units from the server, filtered by county, town and
 * village codes, the name box, a company type and the time text. Pull-to-refresh resets to page 1
 * and rebuilds the list, and load-more appends pages of 20 until a short page comes back. Picking
 * a town fetches its villages through queryNextArea, which uses `type` to decide which picker
 * lists to fill. Rows can be selected singly or all at once and published through XfPublishDialog.
 * The dialog can attach an mp4 video, which is compressed into Downloads, uploaded, and whose key
 * is stored back into the dialog. The fragment registers with EventBus in init and unregisters in
 * onDestroyView, and an XFBus1 event refreshes the list.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.SelectEvent;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfUnitManagerAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.XfPublishDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.FileSizeUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.Util;
import com.brarevex.wg.utils.XFBus1;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;

public class XfUnitFragment extends BaseFragment implements View.OnClickListener, XfUnitManagerAdapter.CBClick, XfUnitManagerAdapter.ItemClick {

   public static final String TAG = XfUnitFragment.class.getSimpleName();

   /**
    * Drives both loading modes: its refresh callback goes to onPullRefresh and its load-more
    * callback goes to onLoadMore.
    */
   @ViewInject(id=R.id.refreshLayout)
   private SmartRefreshLayout refreshLayout;

   @ViewInject(id=R.id.town_cv,needClick = true)
   private CardView town_cv;

   @ViewInject(id=R.id.town_tv)
   private TextView town_tv;

   @ViewInject(id=R.id.village_cv,needClick = true)
   private CardView village_cv;

   /**
    * Serves as both display and filter: getData sends this text as the time argument, and the time
    * picker writes its choice here before refreshing.
    */
   @ViewInject(id=R.id.tv_time,needClick = true)
   private TextView tv_time;

   @ViewInject(id=R.id.village_tv)
   private TextView village_tv;

   @ViewInject(id=R.id.county_cv,needClick = true)
   private CardView county_cv;

   @ViewInject(id=R.id.county_tv)
   private TextView county_tv;

   @ViewInject(id=R.id.recycler_view)
   private RecyclerView recycler_view;

   /**
    * getData reads this on every request, so typed text filters the list on any refresh, not only
    * after search is tapped; init seeds it with companyName.
    */
   @ViewInject(id=R.id.unit_name_edt)
   private EditText unit_name_edt;

   @ViewInject(id=R.id.unit_iv_search,needClick = true)
   private ImageView unit_iv_search;

   @ViewInject(id=R.id.fb_iv,needClick = true)
   private ImageView fb_iv;

   /**
    * The select-all box, whose label toggles between 全选 and 取消; click() re-syncs its checked state
    * from the adapter's selection count.
    */
   @ViewInject(id=R.id.choose_cb)
   private CheckBox choose_cb;

   /**
    * The backing list shared with the adapter built in setview. An AnyItem of type 0 wraps a unit
    * row, and an AnyItem of type 1 with null data is appended when a response fails or has no
    * list.
    */
   private List<AnyItem> list=new ArrayList<>();
   private XfUnitManagerAdapter adapter;
   
   /**
    * One-based page number; onLoadMore increments it before requesting, and onError rolls it back.
    */
   private int page=1;
   /**
    * A load-more page with fewer than this many rows marks the last page and turns load-more off.
    */
   private int pageSize=20;
   /**
    * Starts at 1 and becomes 2 on the first town pick, and it is never set back; queryNextArea
    * reads it to decide whether a response fills the town or the village lists.
    */
   private int type=1;//当前联级类型
   /**
    * Set by the compression callbacks and used only for the elapsed-time line written to the log
    * file.
    */
   private long startTime;
   private long endTime;
   /**
    * The parent code sent to queryNextArea: the user's county code at first, then the chosen
    * town's code, or the county code again when 全部 is picked.
    */
   private String areaLevel="";
   /**
    * The county code, set once in init; areaLevel4 and areaLevel5 hold the town and village
    * filters, and an empty string means all. getData sends all three.
    */
   private String areaLevel3="";//当前区域的三级
   private String areaLevel4="";
   private String areaLevel5="";
   /**
    * towns and villages hold the server objects, while townDatas and villageDatas hold the names
    * shown in the wheel with 全部 at index 0. Wheel index i therefore maps to element i-1 of the
    * object list.
    */
   List<XfUnitNextAreaBean.ObjectBean> towns=new ArrayList<>();
   List<XfUnitNextAreaBean.ObjectBean> villages=new ArrayList<>();
   List<String> townDatas=new ArrayList<>();
   List<String> villageDatas=new ArrayList<>();
   /**
    * The compressed output file, set in compress, uploaded from there, and deleted after a
    * successful upload.
    */
   String destPath;
   private String outputDir =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
   /**
    * The publish dialog currently open; the upload callback writes the video key into whichever
    * dialog this field holds.
    */
   XfPublishDialog missionDialog;
   /**
    * True when per-item taps have left fewer than all rows selected. It makes choose_cb's uncheck
    * keep the adapter's selection instead of clearing every row.
    */
   private boolean isChange=false;
   private String companyName;
   /**
    * areaCode and companyTypeId come from the arguments in init and are sent with every list
    * query.
    */
   private String areaCode;
   private int companyTypeId;
   private TimePickerUtil timePickerUtil;

   @Override
   public void setLayoutId() {
      layoutId=R.layout.xf_unit_fragment;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
   }

   /**
    * Resets to the first page and turns load-more back on, since an earlier short page may have
    * disabled it. getData(true) then replaces the list instead of appending.
    */
   private void onPullRefresh(RefreshLayout refreshlayout) {
      page = 1;
      choose_cb.setText("全选");
      refreshlayout.setEnableLoadMore(true);
      getData(true);
   }

   /**
    * The page is advanced before the request; if the request errors, onError decrements it so the
    * next load-more asks for the same page again.
    */
   private void onLoadMore(RefreshLayout refreshlayout) {
      page++;
      getData(false);
   }

   /*
            选择乡镇
             */
   private void onTownPicked(int index, String item) {
      if (index == 0) {
         areaLevel4 = "";
         areaLevel = LoginUtil.getUserInfo().areaLevel3;
         villages.clear();
         villageDatas.clear();
      } else {
         areaLevel4 = towns.get(index - 1).getOrganCode();
         areaLevel = towns.get(index - 1).getOrganCode();
      }
      town_tv.setText(item);
      areaLevel5 = "";
      village_tv.setText("全部");
      type = 2;
      if (index != 0) {
         queryNextArea();
      }
      refreshLayout.autoRefresh();
   }

   /*
            选择村
             */
   private void onVillagePicked(int index, String item) {
      if (index == 0) {
         areaLevel5 = "";
      } else {
         areaLevel5 = villages.get(index - 1).getOrganCode();
      }
      village_tv.setText(item);
      refreshLayout.autoRefresh();
   }

   /**
    * Sends every current filter plus the page. On a usable response, a refresh clears the list and
    * builds a new adapter through setview, while a load-more appends through adapter.addData, or
    * builds an adapter if none exists yet.
    */
   private void getData(final boolean isRefresh) {
      HttpUtil.getInstance().queryUnitList(areaCode,unit_name_edt.getText().toString(),companyTypeId,tv_time.getText().toString(),
              LoginUtil.getUserInfo().id,areaLevel3,areaLevel4,areaLevel5,page,pageSize)
              .compose(RxUtils::toSimpleSingle)
              .subscribe(new SingleObserver<XfUnitDetailListBean>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onSuccess(XfUnitDetailListBean bean) {
                    Log.e("record", bean.toString());
                    // A code of 1 means success; any other code takes the toast-and-placeholder
                    // path below.
                    if (bean != null && bean.code == 1) {
                       if(bean.object!=null&&bean.object.getList()!=null){
                          List<XfUnitDetailListBean.ObjectBean.ListBean> list1 = bean.getObject().getList();
                          // The list is cleared before rows are added so rows from the previous
                          // filter don't survive, and setview then replaces the adapter with a new
                          // one over the same list.
                          if (isRefresh) {
                             list.clear();
                             refreshLayout.finishRefresh();
                             if (list1 != null && list1.size() > 0) {
                                for (XfUnitDetailListBean.ObjectBean.ListBean info:list1) {
                                   list.add(new AnyItem(0,info));
                                }
                             }
                             setview();
                          } else {
                             refreshLayout.finishLoadMore();
                             List<AnyItem> listTop5 = new ArrayList<>();
                             // A full page means more may follow; a short page, such as 7 rows of
                             // 20, is the last one, so load-more is disabled. Both branches
                             // convert the rows the same way.
                             if (list1 != null && list1.size() == pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                                for (XfUnitDetailListBean.ObjectBean.ListBean info:list1) {
                                   listTop5.add(new AnyItem(0,info));
                                }
                             } else {
                                for (XfUnitDetailListBean.ObjectBean.ListBean info:list1) {
                                   listTop5.add(new AnyItem(0,info));
                                }
                                refreshLayout.setEnableLoadMore(false);
                             }
                             // Covers a load-more that completes before any refresh has built the
                             // adapter.
                             if (adapter == null) {
                                list.addAll(listTop5);
                                setview();
                             } else {
                                adapter.addData(listTop5);
                             }
                          }
                       }else{
                          DebugUtil.toast(bean.message);
                          refreshLayout.setEnableLoadMore(false);
                          list.add(new AnyItem(1,null));
                          finishWithPlaceholder(isRefresh);
                       }
                    } else {
                       DebugUtil.toast(bean.message);
                       refreshLayout.setEnableLoadMore(false);
                       list.add(new AnyItem(1,null));
                       finishWithPlaceholder(isRefresh);
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    // On refresh the backing list is emptied. On load-more the page is stepped
                    // back so a retry requests the same page.
                    if (isRefresh) {
                       list.clear();
                       refreshLayout.finishRefresh();
                    } else {
                       page--;
                       refreshLayout.finishLoadMore();
                    }
                    DebugUtil.toast("网络异常~");
                 }
              });
   }

   /**
    * Stops whichever indicator the request started, then shows the list with its new placeholder,
    * either through a fresh adapter or by notifying the existing one.
    */
   private void finishWithPlaceholder(boolean isRefresh) {
      if (isRefresh) {
         refreshLayout.finishRefresh();
      } else {
         refreshLayout.finishLoadMore();
      }
      if (adapter == null) {
         setview();
      } else {
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * Takes the first configured locale through getLocales on API 24 and later, or through the
    * older locale field otherwise; compress uses it for its date formats.
    */
   private Locale getLocale() {
      Configuration config = this.getResources().getConfiguration();
      Locale sysLocale = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         sysLocale = getSystemLocale(config);
      } else {
         sysLocale = getSystemLocaleLegacy(config);
      }
      return sysLocale;
   }

   @SuppressWarnings("deprecation")
   public static Locale getSystemLocaleLegacy(Configuration config){
      return config.locale;
   }

   @TargetApi(Build.VERSION_CODES.N)
   public static Locale getSystemLocale(Configuration config){
      return config.getLocales().get(0);
   }

   /**
    * Success needs a non-empty key and an OK response. The key becomes the dialog's video URL and
    * is loaded as the dialog's preview image, and then the local compressed file is deleted. On
    * failure the compressed file stays on disk and only the toast is shown; the loading dialog is
    * dismissed in both cases.
    */
   private void onVideoUploaded(String key, ResponseInfo info,
                                JSONObject response) {
      if (!TextUtils.isEmpty(key)
              && info != null && info.isOK()) {
         loadingDialog.dismiss();
         missionDialog.setVideoUrl(key);
         missionDialog.getBg_iv().setVisibility(View.VISIBLE);
         GlideUtil.loadPic(getContext(), key, 0, missionDialog.getVideo_iv());
         File file = new File(destPath);
         file.delete();
      } else {
         loadingDialog.dismiss();
         DebugUtil.toast("网络异常~");
      }
   }

   /**
    * Packs the three values into fragment arguments, which init reads back; arguments are kept by
    * Android when the fragment is recreated.
    */
   public static XfUnitFragment newInstance(String areaCode, String companyName,int companyTypeId){
      XfUnitFragment fragment = new XfUnitFragment();
      Bundle args = new Bundle();
      args.putString("companyName",companyName);
      args.putString("areaCode",areaCode);
      args.putInt("companyTypeId",companyTypeId);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void init() {
      areaCode = getArguments().getString("areaCode");
      companyName = getArguments().getString("companyName");
      companyTypeId = getArguments().getInt("companyTypeId",0);
      county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
      unit_name_edt.setText(companyName);
      unit_name_edt.setSelection(unit_name_edt.getText().length());
      townDatas.add("全部");
      refreshLayout.setOnRefreshListener(layout -> onPullRefresh(layout));
      refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
      areaLevel=LoginUtil.getUserInfo().areaLevel3;
      areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
      queryNextArea();
      refreshLayout.autoRefresh();
      EventBus.getDefault().register(this);
   }

   @Override
   public void initView() {
      // Builds a fresh map from position to selected for every item in list. A user check selects
      // all rows and clears isChange, and a user uncheck deselects all. An uncheck triggered by
      // click() with isChange set reuses the adapter's map, so a partial selection survives.
      // Exceptions, such as a missing adapter before the first load, are caught and printed.
      choose_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            try {
               HashMap<Integer, Boolean> select_details = new HashMap<>();
               // 全选和反选
               if (b) {
                  isChange = false;
                  choose_cb.setText("取消");
               }else {
                  choose_cb.setText("全选");
               }
               for (int i = 0; i < list.size(); i++) {
                  if (b) {
                     select_details.put(i, true);
                  } else if(!isChange) {
                     select_details.put(i, false);
                  }else{
                     // 部分取消时保留适配器当前的选中状态
                     select_details=adapter.getMap();
                     select_details.size();
                  }
               }
               adapter.setMap(select_details);
            }catch(Exception e){
               e.printStackTrace();
            }
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 66 matches the request made in chooseVideo. Any other result just refreshes the list.
      if (requestCode == 66 && resultCode == Activity.RESULT_OK && data != null) {
         // Resolves the picked content URI to a file path through the MediaStore DATA column. If
         // the query returns null, the column is absent or there is no row, realPath stays null
         // and the file is rejected below.
         Uri uri = data.getData();
         String[] proj = { MediaStore.Images.Media.DATA };
         Activity activity = getActivity();
         @SuppressWarnings("deprecation")
         Cursor cursor = activity.getContentResolver().query(uri, proj, null,
                 null, null);
         String realPath = null;
         if (cursor != null) {
            int column_index = cursor.getColumnIndex(proj[0]);
            if (column_index >= 0 && cursor.moveToFirst()) {
               realPath = cursor.getString(column_index);
            }
            cursor.close();
         }
         // The suffix check is case-sensitive, so a path ending in .MP4 is rejected too.
         if(realPath == null || !realPath.endsWith(".mp4")){
            DebugUtil.toast("仅支持选择mp4格式视频");
            return;
         }
         // 单位为MB
         double length = FileSizeUtil.getFileOrFilesSize(realPath, 3);
         // Anything above 100 MB is refused, so 100.5 is rejected while exactly 100 passes.
         if(length > 100){
            DebugUtil.toast("选取视频不能超过100M!");
            return;
         }
         compress(realPath);

      }else {
         refreshLayout.autoRefresh();
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.town_cv:
            // Opens the town wheel at index 0; the picked index goes to onTownPicked.
            if (townDatas.size()>0) {
               new WheelViewBottomDialog(getContext(), townDatas, 0, (index, item) -> onTownPicked(index, item))
                       .show();
            } else {
               DebugUtil.toast("当前地区暂无数据");
            }
            break;
         case R.id.fb_iv:
            // Joins the selected row ids with commas, so ids 5, 8 and 13 become "5,8,13".
            List<XfUnitDetailListBean.ObjectBean.ListBean> datas = adapter.getSelectDatas();
            final StringBuffer ids = new StringBuffer("");
            for (int i=0;i<datas.size();i++) {
               if(i==datas.size()-1){
                  ids.append(""+datas.get(i).getId());
               }else{
                  ids.append(datas.get(i).getId()+",");
               }
            }
            if (datas.size()<=0) {
               DebugUtil.toast("请选择任务");
               return;
            }
            // chooseVideo opens the gallery picker with request 66 while no video has been
            // uploaded, and after an upload it plays the stored URL instead. A commit publishes
            // every selected id with source type 1.
            missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
               @Override
               public void chooseVideo() {
                  if (StringUtils.isEmpty(missionDialog.getVideoUrl())) {
                     Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                     startActivityForResult(intent, 66);
                  } else {
                     Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                     intent.putExtra("url", missionDialog.getVideoUrl());
                     startActivity(intent);
                  }
               }

               @Override
               public void onCommitClick(String content, String time,String videoUrl) {
                  // The company type comes from the first selected row only, even when several
                  // rows are selected.
                  publish(ids.toString(),content,1,datas.get(0).getCompanyTypeId(),LoginUtil.getUserInfo().id,LoginUtil.getUserInfo().userName,
                          time,videoUrl);
               }
            });
            missionDialog.show();
            break;

         case R.id.village_cv:
            // Checks the server objects rather than the names, so the wheel opens only after a
            // real town's villages have loaded.
            if (villages.size()>0) {
               new WheelViewBottomDialog(getContext(), villageDatas, 0, (index1, item1) -> onVillagePicked(index1, item1))
                       .show();
            } else {
               DebugUtil.toast("当前地区暂无数据");
            }
            break;
         case R.id.tv_time:
            // A new picker is made on each tap, and its callback writes the chosen time into
            // tv_time and refreshes with it as a filter.
            timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
               @Override
               public void pickClick(String time) {
                  tv_time.setText(time);
                  refreshLayout.autoRefresh();
               }
            });
            break;
         case R.id.unit_iv_search:
            // getData reads the edit text itself, so this refresh applies the typed name.
            companyName=unit_name_edt.getText().toString();
            refreshLayout.autoRefresh();
            break;
         default:
            break;
      }
   }


   /**
    * Fetches the child areas of areaLevel. Failure shows a toast and leaves the picker lists
    * unchanged.
    */
   private void queryNextArea() {
      HttpUtil.getInstance().queryNextArea(areaLevel)
              .compose(RxUtils::toSimpleSingle)
              .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onSuccess(XfUnitNextAreaBean bean) {
                    if (bean != null && bean.code == 1 && bean.object!=null) {
                       if(type==1){
                          // Town names are appended after the 全部 entry added in init.
                          towns=bean.object;
                          for(int i=0;i<towns.size();i++){
                             townDatas.add(towns.get(i).getOrganName());
                          }
                       }else if(type==2){
                          // Both village lists are cleared and rebuilt with 全部 first, so villages
                          // of a previously picked town don't remain.
                          villageDatas.clear();
                          villages.clear();
                          villages=bean.object;
                          villageDatas.add("全部");
                          for(int i=0;i<villages.size();i++){
                             villageDatas.add(villages.get(i).getOrganName());
                          }
                       }
                    }
                 }

                 @Override
                 public void onError(Throwable e) {

                    DebugUtil.toast("网络异常~");
                 }
              });
   }

   /**
    * A new adapter is built over the shared list, with this fragment as both its checkbox and item
    * callbacks. The cast requires the host activity to be an XfUnitManagerActivity.
    */
   private void setview(){
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      adapter = new XfUnitManagerAdapter((XfUnitManagerActivity) getActivity(),list,this,this);
      recycler_view.setLayoutManager(linearLayoutManager);
      recycler_view.setAdapter(adapter);
   }

   /**
    * Shows the loading dialog and uploads the file under the "hycg/" key prefix; the result goes
    * to onVideoUploaded.
    */
   private void uploadVideo(final String file){
      loadingDialog.show();
      QiNiuUploadUtil.upLoadImg(file, "hycg/",false, (key, info,
                                                      response) -> onVideoUploaded(key, info, response), null);
   }

   @Override
   public void click(SelectEvent event) {
      if(event.getSize()<list.size()){
         isChange=true;
         choose_cb.setChecked(false);
      }else{
         choose_cb.setChecked(true);
         isChange=false;
      }
   }

   /**
    * Writes to Downloads under the name VID_ plus a yyyyMMdd_HHmmss timestamp and .mp4. onStart
    * shows a loading dialog that can't be dismissed by touching outside. onSuccess logs the timing
    * and calls uploadVideo, which shows loading again. onFail only logs, with no toast and no
    * upload.
    */
   public void compress(String sourcePath){
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale());
      destPath = outputDir + File.separator + "VID_" + format.format(new Date())
              + ".mp4";
      VideoCompress.compressVideoLow(sourcePath, destPath,
              new VideoCompress.CompressListener() {
                 @Override
                 public void onSuccess() {
                    loadingDialog.dismiss();
                    endTime = System.currentTimeMillis();

                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", getLocale());
                    Util.writeFile(getContext(), "End at: "
                            + format.format(new Date()) + "\n");
                    // Integer division truncates, so a start at 1,000 ms and an end at 13,500 ms
                    // log 12s.
                    Util.writeFile(getContext(), "Total: " + ((endTime - startTime)
                            / 1000) + "s\n");
                    Util.writeFile(getContext());
                    uploadVideo(destPath);
                 }

                 @Override
                 public void onFail() {
                    loadingDialog.dismiss();
                    endTime = System.currentTimeMillis();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", getLocale());
                    Util.writeFile(getContext(),
                            "Failed Compress!!!"
                                    + format.format(new Date()));
                 }

                 @Override
                 public void onStart() {
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    startTime = System.currentTimeMillis();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", getLocale());
                    Util.writeFile(getContext(),
                            "Start at: " + format.format(new Date())
                                    + "\n");
                 }

                 @Override
                 public void onProgress(float percent) {
                 }
              });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Pairs with the register call in init so this fragment stops receiving events once its view
      // is gone.
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMain(XFBus1 event) {
      refreshLayout.autoRefresh();
   }

   @Override
   public void publish(XfUnitDetailListBean.ObjectBean.ListBean baseRecord) {
      missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
         @Override
         public void chooseVideo() {
            if (StringUtils.isEmpty(missionDialog.getVideoUrl())) {
               Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
               startActivityForResult(intent, 66);
            } else {
               Intent intent = new Intent(getContext(), VideoPlayActivity.class);
               intent.putExtra("url", missionDialog.getVideoUrl());
               startActivity(intent);
            }
         }

         @Override
         public void onCommitClick(String content, String time,String videoUrl) {
            publish(""+baseRecord.getId(),content,1,baseRecord.getCompanyTypeId(),LoginUtil.getUserInfo().id,LoginUtil.getUserInfo().userName,time,videoUrl);
         }
      });
      missionDialog.show();
   }

   /**
    * Shows loading until the call ends. On success the server's message is toasted whatever its
    * code, and the third argument is always sent as null.
    */
   private void publish(String companyId,String content,int sourceType,Integer companyTypeId,int handleUserId, String handleUserName,String studyTime,String videoUrl) {
      loadingDialog.show();
      HttpUtil.getInstance().publish(companyId,content,null,sourceType,companyTypeId,handleUserId,handleUserName,studyTime,videoUrl)
              .compose(RxUtils::toSimpleSingle)
              .subscribe(new SingleObserver<BaseRecord>() {
         @Override
         public void onSubscribe(Disposable d) {
         }

         @Override
         public void onSuccess(BaseRecord bean) {
            DebugUtil.toast(bean.message);
            loadingDialog.dismiss();
         }

         @Override
         public void onError(Throwable e) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
         }
      });
   }
}
