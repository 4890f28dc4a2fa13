/*
 * Sends like and urge requests to the server through Volley and reports the outcome to the user.
 * Each static method shows the LoadingDialog passed in, builds a request, queues it with
 * NetClient.request and dismisses the dialog in both the success and the error callback.
 * sendPrise, sendUrgeArea and sendUrgeCompany pack their fields into a typed Input for an
 * ObjectRequest. sendPrise2 and sendPrise3 instead serialise a PriseBean with Gson into a
 * JsonRequest body. A reply counts as success only when it is non-null with code 1, which shows a
 * toast and calls PriseOrPressListener.isOk(true).
 */
package com.brarevex.wg.ui.activity.grid.safe;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.JsonRequest;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.EnterpriseUrgeRecord;
import com.brarevex.wg.modle.bean.safe.GovUrgeRecord;
import com.brarevex.wg.modle.bean.safe.PriseBean;
import com.brarevex.wg.modle.bean.safe.PriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;

public class PriseOrPressUtil {
    /**
     * 点赞接口
     */
    public static void sendPrise(Context context, LoadingDialog dialog, String remindContent, String enterNo,
                                 String govId, String govName, PriseOrPressListener listener) {
        // The dialog is shown before the request is queued and is dismissed in both callbacks, so
        // it stays up for the whole request. The dialog must not be null.
        dialog.show();
        // The like fields travel inside the Input built here, unlike sendPrise2 and sendPrise3,
        // which send them as a JSON body.
        PriseRecord.Input input = PriseRecord.Input.buildInput(remindContent, enterNo, govId, govName);
        ObjectRequest<PriseRecord> request = new ObjectRequest<>(false, input, new Response.Listener<PriseRecord>() {
            @Override
            public void onResponse(PriseRecord response) {
                dialog.dismiss();
                // Success needs a non-null reply with code 1. Anything else, even a reply that
                // carries a message, shows only the generic network toast.
                if (response != null && response.code == 1) {
                    DebugUtil.toast("点赞成功~");
                    // The listener is optional and hears only about success. Failures reach the
                    // user only through toasts.
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });

        // Queuing comes last, after both callbacks are attached, so either callback closes the
        // dialog opened above.
        NetClient.request(request);
    }

    /**
     * 点赞或催办接口，status 为 "1" 时为点赞
     */
    public static void sendPrise2(Context context, LoadingDialog dialog, String remindContent, String enterNo,
                                  String govId, String govName, String govUserId, String govUserName, String status, String enterName, PriseOrPressListener listener) {
        dialog.show();
        // Every argument is copied into a PriseBean that Gson serialises as the request body. The
        // no-argument buildInput only supplies the request's Input.
        PriseBean bean = new PriseBean();
        bean.setRemindContent(remindContent);
        bean.setEnterNo(enterNo);
        bean.setGovId(govId);
        bean.setGovName(govName);
        bean.setGovUserId(govUserId);
        bean.setGovUserName(govUserName);
        bean.setStatus(status);
        bean.setEnterName(enterName);
        JsonRequest<PriseRecord> request = new JsonRequest<PriseRecord>(false, PriseRecord.Input.buildInput(), GsonUtil.getGson().toJson(bean),
                new Response.Listener<PriseRecord>() {
                    @Override
                    public void onResponse(PriseRecord response) {
                        dialog.dismiss();
                        if (response != null && response.code == 1) {
                            // Here status only picks the toast text: "1" gives the like message,
                            // and any other value, null included, gives the urge message.
                            if ("1".equals(status)) {
                                DebugUtil.toast("点赞成功~");
                            } else {
                                DebugUtil.toast("催办成功~");
                            }
                            if (listener != null) {
                                listener.isOk(true);
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            DebugUtil.toast(response.message);
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

    /**
     * 点赞或催办接口，status 为 "1" 时为点赞
     */
    public static void sendPrise3(Context context, LoadingDialog dialog, String remindContent, String enterNo,
                                  String govId, String govName, String govUserId, String govUserName, String status, String dangerNo, String enterName, PriseOrPressListener listener) {
        // Follows the same flow as sendPrise2, with dangerNo added to the serialised body.
        dialog.show();
        PriseBean bean = new PriseBean();
        bean.setRemindContent(remindContent);
        bean.setEnterNo(enterNo);
        bean.setGovId(govId);
        bean.setGovName(govName);
        bean.setGovUserId(govUserId);
        bean.setGovUserName(govUserName);
        bean.setStatus(status);
        bean.setDangerNo(dangerNo);
        bean.setEnterName(enterName);
        JsonRequest<PriseRecord> request = new JsonRequest<PriseRecord>(false, PriseRecord.Input.buildInput(), GsonUtil.getGson().toJson(bean),
                new Response.Listener<PriseRecord>() {
                    @Override
                    public void onResponse(PriseRecord response) {
                        dialog.dismiss();
                        // Result handling matches sendPrise2: code 1 means success, and status "1"
                        // selects the like toast.
                        if (response != null && response.code == 1) {
                            if ("1".equals(status)) {
                                DebugUtil.toast("点赞成功~");
                            } else {
                                DebugUtil.toast("催办成功~");
                            }
                            if (listener != null) {
                                listener.isOk(true);
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            DebugUtil.toast(response.message);
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

    /**
     * 片区催办
     */
    public static void sendUrgeArea(Context context, LoadingDialog dialog, String remindContent,
                                    String enterNo, String govId, String govName, String govUserId,
                                    String govUserName, String status, PriseOrPressListener listener) {
        dialog.show();
        // The area urge passes status and the gov user fields through GovUrgeRecord.Input rather
        // than a JSON body.
        GovUrgeRecord.Input input = GovUrgeRecord.Input.buildInput(remindContent, enterNo,
                govId, govName, govUserId, govUserName, status);
        ObjectRequest<GovUrgeRecord> request = new ObjectRequest<>(false, input, new Response.Listener<GovUrgeRecord>() {
            @Override
            public void onResponse(GovUrgeRecord response) {
                dialog.dismiss();
                // Only code 1 counts as success. Messages in other replies are not shown, only the
                // network toast.
                if (response != null && response.code == 1) {
                    DebugUtil.toast("催办成功~");
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }


    /**
     * 企业催办
     */
    public static void sendUrgeCompany(Context context, LoadingDialog dialog, String remindContent,
                                       String enterNo, String govId, String govName, PriseOrPressListener listener) {
        dialog.show();
        // The company urge sends the same four fields as sendPrise, but through
        // EnterpriseUrgeRecord.Input, and shows the urge toast on success.
        EnterpriseUrgeRecord.Input input = EnterpriseUrgeRecord.Input.buildInput(remindContent, enterNo, govId, govName);
        ObjectRequest<EnterpriseUrgeRecord> request = new ObjectRequest<>(false, input, new Response.Listener<EnterpriseUrgeRecord>() {
            @Override
            public void onResponse(EnterpriseUrgeRecord response) {
                dialog.dismiss();
                if (response != null && response.code == 1) {
                    DebugUtil.toast("催办成功~");
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

    /**
     * Called with true once per successful request and never on failure, so callers should update
     * their state only inside isOk.
     */
    public interface PriseOrPressListener {
        void isOk(boolean isOk);
    }

}
