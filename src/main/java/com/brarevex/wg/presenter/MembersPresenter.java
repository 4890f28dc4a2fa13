/*
 * Loads the direct members of a sub-enterprise and shapes them into typed rows for a MembersIView.
 * getDirectMembers requests the user list and takes out the entry whose userId matches the given
 * id as curUser. It wraps every other member as an AnyItem of type 0 and appends a type 1 item. An
 * empty list yields a single type 2 item instead. A failed request, or a response lacking code 1
 * or an object, reports a fixed error text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.MembersIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.modle.bean.other.SubEnterUserRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MembersPresenter {

    /**
     * Receives the rows or the error; it is set once in the constructor.
     */
    private MembersIView iView;

    public MembersPresenter(MembersIView iView) {
        this.iView = iView;
    }

    /**
     * 把自己放在第一位置
     */
    private List<MembersRecord.ObjectBean> listUsers(List<MembersRecord.ObjectBean> data, String userId) {
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).userId == Integer.parseInt(userId)) {
                pos = i;
                break;
            }
        }
        data.add(0, data.remove(pos));
        return data;
    }

    /**
     * userId must parse as an int, since it is compared with each member's numeric userId; it is
     * only parsed when the list has at least one member.
     */
    public void getDirectMembers(String enterId, String userId, String time, String userName) {
        HttpUtil.getInstance().getSubEnterUser(enterId, userId, time, userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterUserRecord value) {
                        if (value != null && value.code == 1 && value.object != null) {
                            List<AnyItem> dataList = new ArrayList<>();
                            MembersRecord.ObjectBean curUser = null;
                            // An empty but non-null list is a valid result and gets the type 2 row
                            // rather than an error.
                            if (value.object.size() > 0) {
                                Iterator iterator = value.object.iterator();
                                while (iterator.hasNext()) {
                                    MembersRecord.ObjectBean data = (MembersRecord.ObjectBean) iterator.next();
                                    // Every member matching the id is removed from the response
                                    // list. If more than one matches, the last one becomes
                                    // curUser.
                                    if (data.userId == Integer.parseInt(userId)) {
                                        iterator.remove();
                                        curUser = data;
                                    } else {
                                        dataList.add(new AnyItem(0, data));
                                    }
                                }
                                // The type 1 row is added even when the only member was the
                                // current user, so there are then no type 0 rows before it.
                                dataList.add(new AnyItem(1, null));
                            } else {
                                dataList.add(new AnyItem(2, null));
                            }
                            // curUser stays null when no member matches the given id.
                            iView.getMembersOk(dataList, curUser);
                        } else {
                            iView.getMembersError("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and bad responses give the view the same text.
                        iView.getMembersError("网络异常~");
                    }
                });
    }

}
