/*
 * Loads the mission list for one of four tabs, turns each server record into a MissionItem row and
 * passes the rows or an error text to MissionIView. getData picks the loader from filterType. Each
 * loader needs the logged-in user from LoginUtil, except when the tab 0 and tab 1 loaders find no
 * connection and read the first record cached in the DAO session instead. Every request's
 * Disposable goes into one shared CompositeDisposable, and detachView clears it. getPop is a
 * separate count request that the loaders do not use.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.MissionIView;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.JsMissionsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsNotRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.modle.bean.other.YsMissionsRecord;
import com.brarevex.wg.modle.bean.other.ZgMissionsRecord;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MissionPresenter implements BasePresenter {

    public static final String TAG = "MissionPresenter";

    private MissionIView iView;

    /**
     * Holds the Disposable of every request started here, including getPop's, so that detachView
     * can stop all pending callbacks at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MissionPresenter(MissionIView iView) {
        this.iView = iView;
    }

    /**
     * filterType must be 0..3. Any other value returns without calling the view, so it gets
     * neither data nor an error. Only the filterType 2 branch sends page and pageSize; the
     * others accept them but drop them.
     */
    public void getData(final boolean isFresh, int filterType, int page, int pageSize) {
        if (filterType == 0) {
            //巡检
            getListXj(isFresh, page, pageSize, filterType);
        } else if (filterType == 1) {
            //整改
            getListZg(isFresh, page, pageSize, filterType);
        } else if (filterType == 2) {
            //验收
            getListYs(isFresh, page, pageSize, filterType);
        } else if (filterType == 3) {
            //检测
            getListJs(isFresh, page, pageSize, filterType);
        }

    }

    /**
     * Tab 3 has no offline fallback, and page, pageSize and filterType go unused. A missing user
     * gets the same error text as a failed request, so the view cannot tell the two apart.
     */
    private void getListJs(final boolean isFresh, int page, int pageSize, int filterType) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        // userId and enterpriseId are both decimal strings (id 42 becomes "42"). The request takes
        // enterpriseId first.
        String userId = userInfo.id + "";
        String enterpriseId = userInfo.enterpriseId + "";
        // The same pattern runs in every loader: code 1 with a non-null object counts as success;
        // any other code, a null object, a null response or onError ends in getDataError.
        HttpUtil.getInstance().getJsMissions(enterpriseId, userId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<JsMissionsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(JsMissionsRecord jsMissionsRecord) {
                if (jsMissionsRecord != null && jsMissionsRecord.code == 1 && jsMissionsRecord.object != null) {
                    List<MissionItem> list = new ArrayList<>();
                    // A non-empty result gives one type 11 item per record and then a single type
                    // 12 item at the end. An empty result gives a lone type 13 item on a refresh
                    // and an empty list otherwise, so the view is still called. Example: two
                    // records on a refresh give [11, 11, 12]; zero records on a later page give
                    // [].
                    if (jsMissionsRecord.object.size() > 0) {
                        DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(jsMissionsRecord));
                        for (JsMissionsRecord.ObjectBean objectBean : jsMissionsRecord.object) {
                            MissionItem missionItem = new MissionItem(11, objectBean);
                            list.add(missionItem);
                        }
                        list.add(new MissionItem(12, null));
                    } else if (isFresh) {
                        list.add(new MissionItem(13, null));
                    }
                    // Every getDataOk call in this presenter passes false as its third argument.
                    iView.getDataOk(isFresh, list, false);
                } else {
                    iView.getDataError(isFresh, "网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");
            }
        });
    }

    /**
     * Tab 0 checks connectivity before login, so the cached list is shown offline even when
     * LoginUtil has no user.
     */
    private void getListXj(final boolean isFresh, int page, int pageSize, int filterType) {
        if (!JudgeNetUtil.hasNet(BaseApplication.getContext())) {
            showXjLocalData(isFresh);
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        String userId = userInfo.id + "";
        // Unlike the other requests, this one takes userId first and passes enterpriseId without
        // converting it to a string.
        HttpUtil.getInstance().getXjNotMissions(userId, userInfo.enterpriseId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XjMissionsNotRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(XjMissionsNotRecord xjMissionsRecord) {
                if (xjMissionsRecord != null && xjMissionsRecord.code == 1 && xjMissionsRecord.object != null) {
                    List<MissionItem> list = new ArrayList<>();
                    if (xjMissionsRecord.object.size() > 0) {
                        // The response is an XjMissionsNotRecord, but its elements are
                        // XjMissionsRecord.XjListBean. The cached path builds the same type 8
                        // items from them, so the bean's type field is the only thing that tells
                        // the two sources apart.
                        for (XjMissionsRecord.XjListBean objectBean : xjMissionsRecord.object) {
                            // 0: 本地巡检数据 1: 网络巡检数据
                            objectBean.type = 1;
                            MissionItem missionItem = new MissionItem(8, objectBean);
                            list.add(missionItem);
                        }
                        list.add(new MissionItem(12, null));
                    } else if (isFresh) {
                        list.add(new MissionItem(13, null));
                    }
                    iView.getDataOk(isFresh, list, false);
                } else {
                    iView.getDataError(isFresh, "网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");
            }
        });
    }

    /**
     * This is the offline source for tab 0. It reads every stored TaskByPersonalRecord and uses
     * only the first. No rows, a null first row, a code other than 1 or a null object all end in
     * getDataError.
     */
    private void showXjLocalData(boolean isFresh) {
        List<TaskByPersonalRecord> xjRecord = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().queryBuilder().list();
        if (xjRecord == null || xjRecord.size() <= 0) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        TaskByPersonalRecord taskByPersonalRecord = xjRecord.get(0);
        if (taskByPersonalRecord != null && taskByPersonalRecord.code == 1 && taskByPersonalRecord.object != null) {
            List<MissionItem> list = new ArrayList<>();
            if (taskByPersonalRecord.object.size() > 0) {
                for (XjMissionsRecord.XjListBean objectBean : taskByPersonalRecord.object) {
                    // 0: 本地巡检数据 1: 网络巡检数据
                    objectBean.type = 0;
                    MissionItem missionItem = new MissionItem(8, objectBean);
                    list.add(missionItem);
                }
                list.add(new MissionItem(12, null));
            } else {
                list.add(new MissionItem(13, null));
            }
            iView.getDataOk(isFresh, list, false);
        } else {
            iView.getDataError(isFresh, "网络异常~");
        }
    }

    /**
     * The only tab that sends page and pageSize, as strings, between enterpriseId and
     * userId.
     */
    private void getListYs(final boolean isFresh, final int page, int pageSize, final int type) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        String userId = userInfo.id + "";
        String enterpriseId = userInfo.enterpriseId + "";
        // page and pageSize are sent as decimal strings; for example, page 2 and pageSize 20 go
        // out as "2" and "20".
        HttpUtil.getInstance().getYsMissions(enterpriseId, page + "", pageSize + "", userId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<YsMissionsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(YsMissionsRecord ysMissionsRecord) {
                if (ysMissionsRecord != null && ysMissionsRecord.code == 1 && ysMissionsRecord.object != null) {
                    List<MissionItem> list = new ArrayList<>();
                    if (ysMissionsRecord.object.size() > 0) {
                        DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(ysMissionsRecord));
                        // Records are wrapped as type 10 items, and none are filtered out, unlike
                        // tab 1.
                        for (NotZgRiskDetailRecord.ObjectBean objectBean : ysMissionsRecord.object) {
                            MissionItem missionItem = new MissionItem(10, objectBean);
                            list.add(missionItem);
                        }
                        list.add(new MissionItem(12, null));
                    } else if (isFresh) {
                        list.add(new MissionItem(13, null));
                    }
                    iView.getDataOk(isFresh, list, false);
                } else {
                    iView.getDataError(isFresh, "网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");
            }
        });
    }

    /**
     * Tab 1 falls back to the cache when hasNetWithWiFiOr4G is false, which is a different check
     * from the one tab 0 uses. page, pageSize and type are not sent.
     */
    private void getListZg(final boolean isFresh, final int page, int pageSize, final int type) {
        if (!JudgeNetUtil.hasNetWithWiFiOr4G(BaseApplication.getContext())) {
            showZgLocalData(isFresh);
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        String userId = userInfo.id + "";
        String enterpriseId = userInfo.enterpriseId + "";
        HttpUtil.getInstance().getZgMissions(enterpriseId, userId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ZgMissionsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ZgMissionsRecord zgMissionsRecord) {
                if (zgMissionsRecord != null && zgMissionsRecord.code == 1 && zgMissionsRecord.object != null) {
                    List<MissionItem> list = new ArrayList<>();
                    if (zgMissionsRecord.object.size() > 0) {
                        DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(zgMissionsRecord));
                        // Filtering runs after the outer size check, so a response whose records
                        // are all removed falls into the inner empty branch. Example: three
                        // records with rectifyState 2, 5 and 5 leave none, so a refresh gets [13]
                        // and a later page gets [].
                        List<NotZgRiskDetailRecord.ObjectBean> filterData = filterZgData(zgMissionsRecord.object);
                        if (filterData.size() > 0) {
                            for (NotZgRiskDetailRecord.ObjectBean objectBean : filterData) {
                                MissionItem missionItem = new MissionItem(9, objectBean);
                                list.add(missionItem);
                            }
                            list.add(new MissionItem(12, null));
                        } else if (isFresh) {
                            list.add(new MissionItem(13, null));
                        }
                    } else if (isFresh) {
                        list.add(new MissionItem(13, null));
                    }
                    iView.getDataOk(isFresh, list, false);
                } else {
                    iView.getDataError(isFresh, "网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");
            }
        });
    }

    /**
     * This is the offline source for tab 1 and is built like showXjLocalData from the first stored
     * GetHiddenByPersonalRecord. Its records skip filterZgData, so entries with rectifyState 2 or
     * 5 stay in the list.
     */
    private void showZgLocalData(boolean isFresh) {
        List<GetHiddenByPersonalRecord> zgRecord = BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao().queryBuilder().list();
        if (zgRecord == null || zgRecord.size() <= 0) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        GetHiddenByPersonalRecord getHiddenByPersonalRecord = zgRecord.get(0);
        if (getHiddenByPersonalRecord != null && getHiddenByPersonalRecord.code == 1 && getHiddenByPersonalRecord.object != null) {
            List<MissionItem> list = new ArrayList<>();
            if (getHiddenByPersonalRecord.object.size() > 0) {
                for (NotZgRiskDetailRecord.ObjectBean objectBean : getHiddenByPersonalRecord.object) {
                    MissionItem missionItem = new MissionItem(9, objectBean);
                    list.add(missionItem);
                }
                list.add(new MissionItem(12, null));
            } else {
                list.add(new MissionItem(13, null));
            }
            iView.getDataOk(isFresh, list, false);
        } else {
            iView.getDataError(isFresh, "网络异常~");
        }
    }

    /**
     * Removes every record whose rectifyState is 2 or 5, in place through the iterator so the list
     * is not changed behind the loop, and returns the same list object it received. Example:
     * states [1, 2, 5, 3] leave [1, 3].
     */
    private List<NotZgRiskDetailRecord.ObjectBean> filterZgData(List<NotZgRiskDetailRecord.ObjectBean> objectBeans) {
        Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = objectBeans.iterator();
        while (iterator.hasNext()) {
            NotZgRiskDetailRecord.ObjectBean objectBean = iterator.next();
            if (objectBean.rectifyState == 2 || objectBean.rectifyState == 5) {
                iterator.remove();
            }
        }
        return objectBeans;
    }

    /**
     * Returns without sending a request when no user is logged in; otherwise it sends enterpriseId
     * before userId, as tabs 1 to 3 do.
     */
    public void getPop() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.id + "";
        String enterpriseId = userInfo.enterpriseId + "";
        HttpUtil.getInstance().getTaskCount(enterpriseId, userId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TaskCountRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(TaskCountRecord taskCountRecord) {
                if (taskCountRecord != null && taskCountRecord.code == 1) {
                    TaskCountRecord.ObjectBean object = taskCountRecord.object;
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void detachView() {
        // clear rather than dispose, so the same presenter can still start requests after
        // detaching. Requests already in flight are disposed and do not reach the view.
        disposables.clear();
    }
}
