/*
 * Loads the members of a grid for an enterprise, user, time and organ name, and turns the reply
 * into typed list items. AnyItem type 0 wraps one member, followed by a single type 1 marker. An
 * empty reply gives only a type 2 marker. Both public methods handle replies the same way and send
 * the result to getMembersOk with a null second argument. Any rejected reply or failed request
 * ends in the same getMembersError text. The presenter tracks no subscriptions and has no detach
 * step.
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
import java.util.List;

public class GridMenberPresenter {

    private MembersIView iView;

    public GridMenberPresenter(MembersIView iView) {
        this.iView=iView;
    }

    /**
     * Moves the member whose userId equals caseUserId to the front, changing and returning the
     * list passed in. For [A, B, C] with B matching, the result is [B, A, C]. With no match,
     * positon stays 0, so the first element is removed and put back and the order is unchanged. An
     * empty list makes remove(0) throw, and non-numeric caseUserId makes Integer.parseInt throw.
     */
    private List<MembersRecord.ObjectBean> listUsers(List<MembersRecord.ObjectBean> userList, String caseUserId){
        int positon=0;
        for (int i = 0; i < userList.size(); i++) {
            if(userList.get(i).userId==Integer.parseInt(caseUserId)){
                positon=i;
                break;
            }
        }
        // Removing and reinserting at index 0 keeps the other members in their original order.
        userList.add(0, userList.remove(positon));
        return userList;
    }
    /**
     * Same request as getDirectMembers but with an empty organId.
     */
    public void getDirectActivityMembers(String enterpriseId, String userId, String time, String organName) {
        HttpUtil.getInstance().getGridSubEnterUser(enterpriseId, userId, time, organName,"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterUserRecord subEnterUserRecord) {
                        // A null reply, a non-1 code or a null member list all give the same error
                        // text as a network failure.
                        if(subEnterUserRecord!=null&&subEnterUserRecord.code==1&&subEnterUserRecord.object!=null){
                            List<AnyItem> mList=new ArrayList<>();
                            if(subEnterUserRecord.object.size()>0){
                                for (MembersRecord.ObjectBean bean : subEnterUserRecord.object) {
                                    mList.add(new AnyItem(0, bean));
                                }
                                // The type 1 marker always follows the members, even when there is
                                // only one, since this list has no paging.
                                mList.add(new AnyItem(1, null));
                            }else{
                                mList.add(new AnyItem(2, null));
                            }
                            // The second argument is always null from both loaders.
                            iView.getMembersOk(mList,null);
                        }else {
                            iView.getMembersError("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getMembersError("网络异常~");
                    }
                });
    }
    /**
     * Sends organId as given; otherwise identical to getDirectActivityMembers.
     */
    public void getDirectMembers(String enterpriseId, String userId, String time, String organName, String organId) {
        HttpUtil.getInstance().getGridSubEnterUser(enterpriseId, userId, time, organName,organId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterUserRecord subEnterUserRecord) {
                        if(subEnterUserRecord!=null&&subEnterUserRecord.code==1&&subEnterUserRecord.object!=null){
                            List<AnyItem> mList=new ArrayList<>();
                            if(subEnterUserRecord.object.size()>0){
                                for (MembersRecord.ObjectBean bean : subEnterUserRecord.object) {
                                    mList.add(new AnyItem(0, bean));
                                }
                                // Same list shape as the other loader: members, then one type 1
                                // marker, or a lone type 2 marker when empty.
                                mList.add(new AnyItem(1, null));
                            }else{
                                mList.add(new AnyItem(2, null));
                            }
                            iView.getMembersOk(mList,null);
                        }else {
                            iView.getMembersError("网络异常~");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getMembersError("网络异常~");
                    }
                });
    }

}
