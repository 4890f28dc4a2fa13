/*
 * Loads the question list for one of five exam kinds and submits answers through three different
 * endpoints. getData picks a loader from examPaperType "0" to "4". Each loader shows the dialog,
 * dismisses it on any outcome, and either hands a non-empty question list to getDataOk or toasts
 * and calls error(-2). The submit methods only dismiss the dialog they are given, so the caller
 * must show it first. On success they call commitOk. Every subscription goes into one shared
 * CompositeDisposable, which detachView clears before dropping the view.
 */
package com.brarevex.wg.presenter;

import android.text.TextUtils;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.FormalExamIView;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.modle.bean.other.FindMockExamRecord;
import com.brarevex.wg.modle.bean.other.GainPaperRecord;
import com.brarevex.wg.modle.bean.other.InserRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OutSourcingAnsweBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FormalExamPresenter implements BasePresenter {
    /**
     * Set to null by detachView; after that, no callbacks reach it, because detachView first
     * disposes the pending requests.
     */
    private FormalExamIView formalExamIView;
    /**
     * Shared by every request in this presenter. detachView uses clear rather than dispose, so the
     * container still accepts requests started later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FormalExamPresenter(FormalExamIView formalExamIView) {
        this.formalExamIView = formalExamIView;
    }

    /**
     * Submits a formal exam through SubmitPaper with the full scoring set (isPass, titleScore,
     * multiSelectScore, titleCount, passScore). answerUseTime must be integer text, because
     * onSuccess parses it with Integer.parseInt before calling commitOk.
     */
    public void commitFormal(String answerTimeTerm, String answerUseTime, String createTime, String enterpriseId,
                             String examPaperId, String examPaperName, String examType, String falseQuizIds,
                             String quizAnswers, String quizIds, String scoreInput, String trueQuizIds, String userId,
                             String userName, String selectScore, String isPass, String titleScore, String multiSelectScore,
                             String titleCount, String passScore,LoadingDialog loadingDialog) {
        String score;
        // A null or empty score becomes "0", so Float.parseFloat in onSuccess gets a number: "" is
        // sent as "0" and reported as 0.0f.
        if (TextUtils.isEmpty(scoreInput)) {
            score = "0";
        } else {
            score = scoreInput;
        }
        // quizIds is passed before quizAnswers here, the reverse of this method's parameter
        // order. The order must match SubmitPaper's parameters.
        HttpUtil.getInstance().SubmitPaper( answerTimeTerm,  answerUseTime,  createTime,  enterpriseId,
                examPaperId,  examPaperName,  examType,  falseQuizIds,
                quizIds,  quizAnswers,  score,  trueQuizIds,  userId,  userName,  selectScore,
                isPass,  titleScore,  multiSelectScore,  titleCount,  passScore)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<InserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets detachView cancel it, so the callbacks
                        // below don't run after the view is gone.
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(InserRecord record) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and a rejected submit.
                        loadingDialog.dismiss();
                        if (record == null || record.code != 1) {
                            // Only this submitter shows the server's own message on a non-1 code;
                            // the other two show a fixed failure text.
                            DebugUtil.toast(record.message);
                        } else {
                            DebugUtil.toast("提交成功！");
                            // For example, score "85.5" and answerUseTime "1200" give
                            // commitOk(85.5f, 1200, selectScore).
                            formalExamIView.commitOk(Float.parseFloat(score), Integer.parseInt(answerUseTime), selectScore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // A failed request shows a fixed failure toast, and the view gets no
                        // callback.
                        DebugUtil.toast("提交失败！");
                    }
                });
    }
    /**
     * Submits an outsourcing quiz by packing the answers into one OutSourcingAnsweBean, rather
     * than passing separate arguments. Unlike the other two submitters it carries cusEntId,
     * outEntId and passingScore. selectScore is not put in the bean; it only goes back to the view
     * through commitOk.
     */
    public void commitOutSourcingQuiz(String answerTimeTerm, String answerUseTime, String createTime, String cusEntId, String outEntId, String passingScore,
                          String examPaperId, String examPaperName, String examType, String falseQuizIds, String quizAnswers, String quizIds,
                          String scoreInput, String trueQuizIds, String userId, String userName,String selectScore,LoadingDialog loadingDialog) {
        String score;
        // Same rule as commitFormal: a null or empty score is sent and reported as "0".
        if (TextUtils.isEmpty(scoreInput)) {
            score = "0";
        } else {
            score = scoreInput;
        }
        OutSourcingAnsweBean outSourcingAnsweBean=new OutSourcingAnsweBean();
        outSourcingAnsweBean.answerTimeTerm=answerTimeTerm;
        outSourcingAnsweBean.answerUseTime=answerUseTime;
        outSourcingAnsweBean.createTime=createTime;
        outSourcingAnsweBean.cusEntId=cusEntId;
        outSourcingAnsweBean.outEntId=outEntId;
        outSourcingAnsweBean.examPaperId=examPaperId;
        outSourcingAnsweBean.examPaperName=examPaperName;
        outSourcingAnsweBean.examType=examType;
        outSourcingAnsweBean.falseQuizIds=falseQuizIds;
        outSourcingAnsweBean.quizIds=quizIds;
        outSourcingAnsweBean.quizAnswers=quizAnswers;
        outSourcingAnsweBean.passingScore=passingScore;
        outSourcingAnsweBean.score=score;
        outSourcingAnsweBean.trueQuizIds=trueQuizIds;
        outSourcingAnsweBean.userId=userId;
        outSourcingAnsweBean.userName=userName;
        // The bean is built in full before the request, so every field above is part of the posted
        // record.
        HttpUtil.getInstance().addOutSourcingAnswerRecord(outSourcingAnsweBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<InserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(InserRecord insertRecord) {
                        loadingDialog.dismiss();
                        // Only a non-null reply with code 1 counts as success; anything else shows
                        // the fixed failure toast.
                        if (insertRecord != null && insertRecord.code == 1) {
                            DebugUtil.toast("提交成功！");
                            // answerUseTime is parsed here, so it must be integer text even though
                            // this endpoint takes it as a string.
                            formalExamIView.commitOk(Float.parseFloat(score), Integer.parseInt(answerUseTime), selectScore);
                        } else {
                            DebugUtil.toast("提交失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("提交失败！");
                    }
                });
    }

    /**
     * Sends no isPass, titleScore, multiSelectScore, titleCount or passScore, unlike commitFormal. Here too quizIds is passed ahead of
     * quizAnswers.
     */
    public void commitQuiz(String answerTimeTerm, String answerUseTime, String createTime, String enterpriseId, String examPaperId, String examPaperName,
                           String examType, String falseQuizIds, String quizAnswers, String quizIds, String scoreInput, String trueQuizIds,
                           String userId,String userName,String selectScore,LoadingDialog loadingDialog) {
        // A null or empty score becomes "0", which keeps Float.parseFloat in onSuccess from
        // failing.
        String score;
        if (TextUtils.isEmpty(scoreInput)) {
            score = "0";
        } else {
            score = scoreInput;
        }
        // Arguments are positional, and this call has no scoring fields and no selectScore;
        // selectScore only reaches the view through commitOk.
        HttpUtil.getInstance().insertAnswerRecord(answerTimeTerm, answerUseTime, createTime
                , enterpriseId, examPaperId, examPaperName, examType, falseQuizIds, quizIds, quizAnswers, score,
                trueQuizIds, userId, userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<InserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(InserRecord insertRecord) {
                        loadingDialog.dismiss();
                        // A null reply or a non-1 code shows the fixed failure toast and does not
                        // call the view.
                        if (insertRecord != null && insertRecord.code == 1) {
                            DebugUtil.toast("提交成功！");
                            formalExamIView.commitOk(Float.parseFloat(score), Integer.parseInt(answerUseTime), selectScore);
                        } else {
                            DebugUtil.toast("提交失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("提交失败！");
                    }
                });
    }

    /**
     * Maps examPaperType to a loader: "0" daily, "1" formal paper by examId, "2" mock, "3" quiz by
     * examId, "4" outsourcing quiz by examId. Any other value, null included, does nothing, so the
     * dialog never shows and the view gets no callback. The daily and mock loaders ignore examId
     * and use the logged-in user's id and enterprise id instead.
     */
    public void getData(String examPaperType, String examId,LoadingDialog dialog) {
        if ("0".equals(examPaperType)) {
            getDailyData(dialog);
        } else if ("1".equals(examPaperType)) {
            getFormalData(examId,dialog);
        } else if ("2".equals(examPaperType)) {
            getMockData(dialog);
        }else if ("3".equals(examPaperType)) {
            getQuizData(examId,dialog);
        }else if ("4".equals(examPaperType)) {
            getOutSourcingQuizData(examId,dialog);
        }
    }

    private void getDailyData(LoadingDialog loadingDialog) {
        // The dialog is shown before the request and dismissed in every callback below, so each
        // outcome closes it.
        loadingDialog.show();
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The ids are turned into strings by concatenation, so numeric ids are sent as their
        // decimal text.
        HttpUtil.getInstance().findExamQuiz("" + userInfo.id, "" + userInfo.enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindExamQuizRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(FindExamQuizRecord findExamQuizRecord) {
                        loadingDialog.dismiss();
                        if (findExamQuizRecord != null && findExamQuizRecord.code == 1) {
                            List<FindExamQuizRecord.ObjectBean> temList = findExamQuizRecord.object;
                            // An empty or null list is handled like a rejected reply, so the view
                            // gets error(-2) either way and only the toast text differs.
                            if (temList != null && temList.size() > 0) {
                                formalExamIView.getDataOk(findExamQuizRecord.object);
                            } else {
                                DebugUtil.toast(findExamQuizRecord.message);
                                formalExamIView.error(-2);
                            }
                        } else {
                            DebugUtil.toast(findExamQuizRecord.message);
                            formalExamIView.error(-2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // A failed request gets a fixed network toast instead of a server message,
                        // and still ends in error(-2).
                        DebugUtil.toast("网络异常~");
                        formalExamIView.error(-2);
                    }
                });
    }

    /**
     * Fetches a formal paper by the user's enterprise id and examPaperId. Its reply holds the same
     * ObjectBean list type as the other loaders, so getDataOk always receives one element type.
     * Unlike the mock and quiz loaders, it sets no exam title.
     */
    private void getFormalData(String examPaperId,LoadingDialog loadingDialog) {
        loadingDialog.show();
        HttpUtil.getInstance().gainPaper("" + LoginUtil.getUserInfo().enterpriseId
                , examPaperId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GainPaperRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(GainPaperRecord findMockExamRecord) {
                        loadingDialog.dismiss();
                        // Same outcome rule as the daily loader: code 1 with a non-empty list
                        // succeeds, anything else toasts and calls error(-2).
                        if (findMockExamRecord != null && findMockExamRecord.code == 1) {
                            List<FindExamQuizRecord.ObjectBean> temList = findMockExamRecord.object;
                            if (temList != null && temList.size() > 0) {
                                formalExamIView.getDataOk(findMockExamRecord.object);
                            } else {
                                DebugUtil.toast(findMockExamRecord.message);
                                formalExamIView.error(-2);
                            }
                        } else {
                            DebugUtil.toast(findMockExamRecord.message);
                            formalExamIView.error(-2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        formalExamIView.error(-2);
                    }
                });
    }

    /**
     * Loads a mock exam for the logged-in user and enterprise. On success it also sets a fixed
     * mock-exam title.
     */
    private void getMockData(LoadingDialog loadingDialog) {
        loadingDialog.show();
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findMockExam("" + userInfo.id, "" + userInfo.enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindMockExamRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(FindMockExamRecord findMockExamRecord) {
                        loadingDialog.dismiss();
                        if (findMockExamRecord != null && findMockExamRecord.code == 1) {
                            List<FindExamQuizRecord.ObjectBean> temList = findMockExamRecord.object;
                            if (temList != null && temList.size() > 0) {
                                // getDataOk is called before getExamTitle, so the view already has
                                // the questions when the title arrives.
                                formalExamIView.getDataOk(findMockExamRecord.object);
                                formalExamIView.getExamTitle("模拟考试");
                            } else {
                                DebugUtil.toast(findMockExamRecord.message);
                                formalExamIView.error(-2);
                            }
                        } else {
                            DebugUtil.toast(findMockExamRecord.message);
                            formalExamIView.error(-2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        formalExamIView.error(-2);
                    }
                });
    }

    /**
     * Loads quiz questions using only examId, through the one-argument findExamQuiz, whose reply
     * has the mock-exam record shape. On success it sets its own fixed title after the questions.
     */
    private void getQuizData(String examId,LoadingDialog loadingDialog) {
        loadingDialog.show();
        HttpUtil.getInstance().findExamQuiz(examId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindMockExamRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(FindMockExamRecord findMockExamRecord) {
                        loadingDialog.dismiss();
                        if (findMockExamRecord != null && findMockExamRecord.code == 1) {
                            List<FindExamQuizRecord.ObjectBean> temList = findMockExamRecord.object;
                            if (temList != null && temList.size() > 0) {
                                formalExamIView.getDataOk(findMockExamRecord.object);
                                // The title is set only on success; error paths leave it
                                // unchanged.
                                formalExamIView.getExamTitle("应急预案考核");
                            } else {
                                DebugUtil.toast(findMockExamRecord.message);
                                formalExamIView.error(-2);
                            }
                        } else {
                            DebugUtil.toast(findMockExamRecord.message);
                            formalExamIView.error(-2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        formalExamIView.error(-2);
                    }
                });
    }

    /**
     * Loads outsourcing quiz questions by examId. It handles the reply like the daily loader and
     * sets no title.
     */
    private void getOutSourcingQuizData(String examId,LoadingDialog loadingDialog) {
        loadingDialog.show();
        HttpUtil.getInstance().findOutSourcingQuiz(examId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindExamQuizRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(FindExamQuizRecord findMockExamRecord) {
                        loadingDialog.dismiss();
                        if (findMockExamRecord != null && findMockExamRecord.code == 1) {
                            List<FindExamQuizRecord.ObjectBean> temList = findMockExamRecord.object;
                            if (temList != null && temList.size() > 0) {
                                formalExamIView.getDataOk(findMockExamRecord.object);
                            } else {
                                DebugUtil.toast(findMockExamRecord.message);
                                formalExamIView.error(-2);
                            }
                        } else {
                            DebugUtil.toast(findMockExamRecord.message);
                            formalExamIView.error(-2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        formalExamIView.error(-2);
                    }
                });
    }
    /**
     * Clearing the container disposes every pending request, so no callback runs against the
     * nulled view. The loading dialog is not dismissed here.
     */
    @Override
    public void detachView() {
        disposables.clear();
        formalExamIView = null;
    }
}
