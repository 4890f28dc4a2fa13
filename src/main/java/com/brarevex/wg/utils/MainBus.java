/*
 * Plain data holders for EventBus, with no logic. Each nested class is one message type whose
 * public fields the sender sets, through a constructor or directly. Subscribers tell messages
 * apart by class, and some also by a type or hashCode field. Nothing here checks ranges or nulls,
 * so every value reaches subscribers exactly as sent.
 */
package com.brarevex.wg.utils;

import com.brarevex.wg.modle.bean.other.AddVideoLogBean;
import com.brarevex.wg.modle.bean.other.DispatchUserRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.TransferFzrListBean;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.modle.bean.safe.PeoPleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus messages. MainBus itself carries a type: 0 closes the main screens, 1 reloads the
 * weather, 2 starts the offline upload, 3 refreshes the cache state. The nested classes are the
 * other messages, each posted by one screen and read by the screens that subscribe to it.
 */
public class MainBus {
    /**
     * Any int is accepted, so a value outside the four listed still reaches subscribers, and each
     * subscriber decides what to do with it.
     */
    public int type;

    public MainBus(int type) {
        this.type = type;
    }

    /**
     * One checked risk item, sent back from the check screen to the form that opened it.
     */
    public static class Risks {
        public int position;
        public String riskContent;
        public List<String> urlPath;
        public String strQk;
        public HiddenDangers dan;
        public String itemInspectData;
        public ArrayList<String> resultLocal;
        public ArrayList<String> resultNet;

        /**
         * Every argument is stored as given, nulls included. The lists are kept by reference, so
         * changes the sender makes to them afterwards also show in the message.
         */
        public Risks(int position, String riskContent, List<String> urlPath, String strQk, HiddenDangers dan,
                     String itemInspectData, ArrayList<String> resultLocal, ArrayList<String> resultNet) {
            this.position = position;
            this.riskContent = riskContent;
            this.urlPath = urlPath;
            this.strQk = strQk;
            this.dan = dan;
            this.itemInspectData = itemInspectData;
            this.resultLocal = resultLocal;
            this.resultNet = resultNet;
        }
    }

    /**
     * An edited photo; hashCode names the screen that opened the editor.
     */
    public static class PhotoEditEvent {
        /**
         * A plain field that the sender fills, not Object.hashCode(). The class has no
         * constructor, so hashCode and index start at 0 and markPath at null until they are
         * assigned.
         */
        public int hashCode;
        public int index;
        public String markPath;
    }

    public static class DisasterChange {
        public int respGrade;
        public int warnGrade;

        /**
         * Both grades are stored unchecked, with no range enforced here.
         */
        public DisasterChange(int respGrade, int warnGrade) {
            this.respGrade = respGrade;
            this.warnGrade = warnGrade;
        }
    }

    public static class TransferUserListLog {
        public ArrayList<TransferFzrListBean.ObjectBean> list;

        public TransferUserListLog(ArrayList<TransferFzrListBean.ObjectBean> list) {
            this.list = list;
        }
    }

    /**
     * Carries no fields, so posting an instance is the whole signal. The other empty classes below
     * work the same way.
     */
    public static class MapDialogDismissEvent {
    }

    /**
     * A picked person for the dispatch dialog whose hashCode matches.
     */
    public static class DispatchDialogEvent {
        /**
         * The receiving dialog compares this with its own value, so an event with another value is
         * left alone.
         */
        public int hashCode;
        public SearchUserBarbarismRecord.ListBean zpBean;

        public DispatchDialogEvent(int hashCode, SearchUserBarbarismRecord.ListBean zpBean) {
            this.hashCode = hashCode;
            this.zpBean = zpBean;
        }
    }

    public static class DiapatchUserLog {
        public DispatchUserRecord.ListBean logBean;

        public DiapatchUserLog(DispatchUserRecord.ListBean logBean) {
            this.logBean = logBean;
        }
    }

    /**
     * Picked people: list from the grid pickers, list1 from the safe-area picker.
     */
    public static class DiapatchUserListLog {
        public ArrayList<SubEnterpriseRecord.People> list;
        public ArrayList<PeoPleBean> list1;

        /**
         * Fills only list and leaves list1 null, so subscribers must check which of the two is
         * set.
         */
        public DiapatchUserListLog(ArrayList<SubEnterpriseRecord.People> list) {
            this.list = list;
        }

        /**
         * Fills only list1 and leaves list null. The extra String parameter also keeps this
         * constructor apart from the first one: both take an ArrayList, and constructors that
         * differ only in a generic type argument cannot coexist.
         */
        public DiapatchUserListLog(ArrayList<PeoPleBean> list1, String from) {
            this.list1 = list1;
        }
    }

    public static class JobTicket {
    }

    public static class RefreshListsEvent {
        /**
         * An Integer rather than an int, so a sender may pass null, and unboxing it in a
         * subscriber would then throw.
         */
        public Integer mTabType;

        public RefreshListsEvent(Integer mTabType) {
            this.mTabType = mTabType;
        }
    }

    public static class SafeTrainEvent {
        /**
         * False unless the sender sets it, since the class has no constructor.
         */
        public boolean add;
    }

    /**
     * Video meeting messages.
     */
    public static class VC {
        /**
         * These are values for type. The one-argument constructor leaves message null.
         */
        public static final int TYPE_FRESH = 1;
        public static final int TYPE_ALL = 2;
        public static final int TYPE_SIGN_OK = 3;

        public int type;
        public String message;

        public VC(int type) {
            this.type = type;
        }

        public VC(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /**
     * Inspection tasks changed; taskId, when given, is the finished task.
     */
    public static class FreshMission {
        /**
         * Left null by the no-argument constructor, so subscribers must handle a null taskId.
         */
        public String taskId;

        public FreshMission() {
        }

        public FreshMission(String taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * With no constructor, type, and progress in the class below, read 0 until the sender assigns
     * them.
     */
    public static class UpdateEvent {
        public int type;
    }

    public static class HotUpdateEvent {
        public int type;
        public int progress;
    }

    /**
     * 0 starts a video call, 1 an audio call.
     */
    public static class Conversation {
        public int type;

        public Conversation(int type) {
            this.type = type;
        }
    }

    public static class CompanyEvent {
        public SubEnterpriseRecord.ObjectBean bean;

        public CompanyEvent(SubEnterpriseRecord.ObjectBean bean) {
            this.bean = bean;
        }
    }

    public static class RefreshOMListsEvent {
    }

    /**
     * A video-learning log to upload, or null to only refresh.
     */
    public static class VideoLog {
        /**
         * Left null by the no-argument constructor.
         */
        public AddVideoLogBean logBean;

        public VideoLog() {
        }

        public VideoLog(AddVideoLogBean logBean) {
            this.logBean = logBean;
        }
    }

    public static class SelectArea {
        /**
         * Neither value is checked for null or empty.
         */
        public String areaCode;
        public String name;

        public SelectArea(String areaCode, String name) {
            this.areaCode = areaCode;
            this.name = name;
        }
    }

    /**
     * DepartEvent and DepartSecondEvent carry the same field. They differ only by class, which
     * lets a subscriber listen for one without receiving the other.
     */
    public static class DepartEvent {
        public SubEnterpriseRecord.ObjectBean bean;

        public DepartEvent(SubEnterpriseRecord.ObjectBean bean) {
            this.bean = bean;
        }
    }

    public static class DepartSecondEvent {
        public SubEnterpriseRecord.ObjectBean bean;

        public DepartSecondEvent(SubEnterpriseRecord.ObjectBean bean) {
            this.bean = bean;
        }
    }

    public static class DangerConfirm {
    }

    public static class DangerBus {
    }

    public static class DangerInfo {
        public AddDangerBean mBean;

        public DangerInfo(AddDangerBean mBean) {
            this.mBean = mBean;
        }
    }

    public static class Document {
    }
}
