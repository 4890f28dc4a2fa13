/*
 * Gathers locally stored hidden-danger records into one AnyItem list and passes it to
 * setLocalList, which does nothing here and is meant to be overridden. getOfflineData reads three
 * tables through the app's DaoSession. From pending dynamic uploads (type 4) and from the hidden
 * dangers inside pending uploads (type 5), it keeps only entries assigned to the current user that
 * have no rectify time. It then adds every bean from the first cached personal hidden-danger
 * record (type 0). A lone type 2 row means there is no user or no data; otherwise a type 1 row is
 * appended at the end.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.utils.LoginUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class HiddenBaseActivity extends BaseActivity
{
    public static final String TAG = "HiddenBaseActivity";

    /**
     * Receives the finished list; the base version ignores it.
     */
    protected void setLocalList(List<AnyItem> list) {

    }

    /**
     * 获取本地数据
     */
    protected void getOfflineData() {
        DaoSession daoSession= BaseApplication.getInstance().getDaoSession();
        List<AnyItem> list = new ArrayList<>();

        LoginRecord.object object = LoginUtil.getUserInfo();
        // Without a logged-in user, the result is a single type 2 row and no table is queried.
        if(object == null){
            list.add(new AnyItem(2, null));
            setLocalList(list);
            return;
        }

        List<DynamicUploadParamBean> dynamicUploadParamBeanList = daoSession.getDynamicUploadParamBeanDao().queryBuilder().list();
        if(dynamicUploadParamBeanList != null && dynamicUploadParamBeanList.size() > 0){
            for(DynamicUploadParamBean dynamicUploadParamBean : dynamicUploadParamBeanList){
                // Keeps an entry only when its rectify user is the current user and rectifyTime is
                // null or empty.
                if(dynamicUploadParamBean != null && dynamicUploadParamBean.rectifyUserId == object.id && TextUtils.isEmpty(dynamicUploadParamBean.rectifyTime) ){
                    list.add(new AnyItem(4, dynamicUploadParamBean));
                }
            }
        }

        List<UpLoadParamBean> upLoadParamBeanList = BaseApplication.getInstance()
                .getDaoSession().getUpLoadParamBeanDao().queryBuilder().list();
        if(upLoadParamBeanList!=null&&upLoadParamBeanList.size()>0){
            for(UpLoadParamBean upLoadParamBean : upLoadParamBeanList){
                if(upLoadParamBean != null && upLoadParamBean.getHiddenDangers() != null && upLoadParamBean.getHiddenDangers().size() > 0){
                    for(int i=0; i< upLoadParamBean.getHiddenDangers().size(); i++){
                        HiddenDangers hiddenDangers = (HiddenDangers) upLoadParamBean.getHiddenDangers().get(i);
                        if(hiddenDangers != null && hiddenDangers.rectifyUserId == object.id && TextUtils.isEmpty(hiddenDangers.rectifyTime)){
                            // The row also carries the danger's index in its upload's list and the
                            // upload bean itself.
                            list.add(new AnyItem(5, hiddenDangers, i, upLoadParamBean));
                        }
                    }
                }
            }
        }

        List<GetHiddenByPersonalRecord> getHiddenByPersonalRecords = BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao().queryBuilder().list();
        if(getHiddenByPersonalRecords != null && getHiddenByPersonalRecords.size() > 0){
            // Only the first cached record is read, and only when its code is 1.
            GetHiddenByPersonalRecord getHiddenByPersonalRecord = getHiddenByPersonalRecords.get(0);
            if(getHiddenByPersonalRecord != null && getHiddenByPersonalRecord.code == 1){
                if(getHiddenByPersonalRecord.object != null && getHiddenByPersonalRecord.object.size() > 0){
                    for(NotZgRiskDetailRecord.ObjectBean objectBean : getHiddenByPersonalRecord.object){
                        if(objectBean != null){
                            list.add(new AnyItem(0, objectBean));
                        }
                    }
                }
            }

        }

        // For example, two matching dynamic uploads plus one cached bean give three rows, and the
        // type 1 row makes four.
        if(list.size() == 0){
            list.add(new AnyItem(2, null));
        }else{
            list.add(new AnyItem(1, null));
        }
        setLocalList(list);
    }


}
