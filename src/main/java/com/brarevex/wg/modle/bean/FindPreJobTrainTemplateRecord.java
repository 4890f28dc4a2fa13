/*
 * Holds a status code, a message and one page of templates in ObjectBean. The three entry types,
 * ListBean and its two list element types, implement Parcelable. Each pairs writeToParcel with a
 * Parcel constructor that must read the same values in the same order. The paging ObjectBean is
 * not Parcelable. Two detail wrappers reuse ListBean directly, so a change to its fields or parcel
 * order affects them as well.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindPreJobTrainTemplateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Paging figures sit next to the rows in list. None of them is checked against the others
     * here.
     */
    public static class ObjectBean {

        public int total;
        public int pageSize;
        public int size;
        public int navigatePages;
        public int pages;
        public int pageNum;
        public boolean isLastPage;
        public boolean isFirstPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int startRow;
        public int endRow;
        public int prePage;
        public int nextPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    /**
     * Parcel layout is 11 values, and the order differs from the field declaration order: content
     * and createDate as strings, then id, teacherId and enterpriseId as ints, then five strings
     * from teacherName to userSign, then state as an int.
     */
    public static class ListBean implements Parcelable{

        public int id;
        public int enterpriseId;
        public int teacherId;
        public String teacherName;
        public String title;
        public String endTime;
        public String content;
        public String createDate;
        /**
         * Both lists stay null after unparceling, because the constructor never assigns them.
         */
        public List<PreJobTrainStuDtoListBean> preJobTrainStuDtoList;
        public List<PreJobTrainContentDtoListBean> preJobTrainContentDtoList;
        public String teacherSign;
        public String userSign;
        public int state;

        // The student and content lists are not part of the parcel.
        protected ListBean(Parcel in) {
            // Follows writeToParcel's order, not the declaration order. Example: reading id first
            // would take the length and chars of content as an int, and every later field would be
            // wrong.
            content = in.readString();
            createDate = in.readString();
            id = in.readInt();
            teacherId = in.readInt();
            enterpriseId = in.readInt();
            teacherName = in.readString();
            title = in.readString();
            endTime = in.readString();
            teacherSign = in.readString();
            userSign = in.readString();
            state = in.readInt();
        }

        /**
         * Must stay value for value in step with the constructor above. The flags argument is not
         * used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(createDate);
            dest.writeInt(id);
            dest.writeInt(teacherId);
            dest.writeInt(enterpriseId);
            dest.writeString(teacherName);
            dest.writeString(title);
            dest.writeString(endTime);
            dest.writeString(teacherSign);
            dest.writeString(userSign);
            dest.writeInt(state);
        }

        /**
         * Returns 0 because only strings and ints are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay public static final and named CREATOR so Parcel can rebuild this type.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * Parcel layout is 6 values: id, templId and userId as ints, userName as a string, then
     * enterpriseId and isSel as ints.
     */
    public static class PreJobTrainStuDtoListBean implements Parcelable{

        public int id;
        public int templId;
        public int userId;
        public String userName;
        public int enterpriseId;
        public int isSel;

        /**
         * Reads in the writer's order. isSel comes last, so a field added before it must be added
         * at the same spot in both methods.
         */
        protected PreJobTrainStuDtoListBean(Parcel in) {
            id = in.readInt();
            templId = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            enterpriseId = in.readInt();
            isSel=in.readInt();
        }

        /**
         * Mirrors the constructor's order of three ints, one string and two ints.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(templId);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeInt(enterpriseId);
            dest.writeInt(isSel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay public static final and named CREATOR so Parcel can rebuild this type.
         */
        public static final Creator<PreJobTrainStuDtoListBean> CREATOR = new Creator<PreJobTrainStuDtoListBean>() {
            @Override
            public PreJobTrainStuDtoListBean createFromParcel(Parcel in) {
                return new PreJobTrainStuDtoListBean(in);
            }

            @Override
            public PreJobTrainStuDtoListBean[] newArray(int size) {
                return new PreJobTrainStuDtoListBean[size];
            }
        };
    }

    /**
     * Parcel layout is 5 values: content as a string first, then id, templId, enterpriseId and
     * isSel as ints.
     */
    public static class PreJobTrainContentDtoListBean implements Parcelable{

        public int id;
        public int templId;
        public String content;
        public int enterpriseId;
        public int isSel;

        /**
         * Reads content first because writeToParcel writes it first, even though it is declared
         * third.
         */
        protected PreJobTrainContentDtoListBean(Parcel in) {
            content = in.readString();
            id = in.readInt();
            templId = in.readInt();
            enterpriseId = in.readInt();
            isSel=in.readInt();
        }

        /**
         * Mirrors the constructor's order of one string followed by four ints.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeInt(id);
            dest.writeInt(templId);
            dest.writeInt(enterpriseId);
            dest.writeInt(isSel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay public static final and named CREATOR so Parcel can rebuild this type.
         */
        public static final Creator<PreJobTrainContentDtoListBean> CREATOR = new Creator<PreJobTrainContentDtoListBean>() {
            @Override
            public PreJobTrainContentDtoListBean createFromParcel(Parcel in) {
                return new PreJobTrainContentDtoListBean(in);
            }

            @Override
            public PreJobTrainContentDtoListBean[] newArray(int size) {
                return new PreJobTrainContentDtoListBean[size];
            }
        };
    }
}
