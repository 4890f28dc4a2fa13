/*
 * Holds one page of training templates in public fields and makes the three entry types
 * Parcelable. ObjectBean carries paging fields and a list of ListBean. ListBean in turn holds
 * lists of the two DtoList beans, yet all three are declared side by side in the outer class
 * rather than nested. Each Parcelable writes its fields in one fixed order in writeToParcel and
 * reads them back in the same order in its Parcel constructor, which its CREATOR calls.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindPreJobTrainTemplateRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        /**
         * The paging fields are not checked against each other or against list.
         */
        public int pages;
        public int nextPage;
        public int pageNum;
        public int size;
        public int startRow;
        public int total;
        public int prePage;
        public boolean hasPreviousPage;
        public boolean isLastPage;
        public int endRow;
        public boolean hasNextPage;
        public int pageSize;
        public boolean isFirstPage;
        public int navigateFirstPage;
        public int navigatePages;
        public int navigateLastPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

    }


    /**
     * Declared in the outer class, not inside ObjectBean, so other records refer to it as
     * FindPreJobTrainTemplateRecord.ListBean.
     */
    public static class ListBean implements Parcelable {
        public String endTime;
        public String content;
        public String createDate;
        public int id;
        public int teacherId;
        public int enterpriseId;
        public String teacherName;
        public String title;
        public int state;
        public String userSign;
        public String teacherSign;
        /**
         * Neither list is written to or read from a parcel, so a ListBean rebuilt by CREATOR has
         * both lists null.
         */
        public List< PreJobTrainStuDtoListBean > preJobTrainStuDtoList;
        public List< PreJobTrainContentDtoListBean > preJobTrainContentDtoList;

        /**
         * Reads in exactly the order writeToParcel writes: content, createDate, three ints,
         * teacherName, title, endTime, teacherSign, userSign, state. Adding or moving a field
         * means changing both methods identically, or every later value lands in the wrong field.
         * As the only constructor declared, it leaves the class without a no-argument constructor.
         */
        protected ListBean( Parcel in ) {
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
         * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array whose
         * slots are all null.
         */
        public static final Creator< ListBean > CREATOR = new Creator< ListBean >() {
            @Override
            public ListBean createFromParcel( Parcel in ) {
                return new ListBean( in );
            }

            @Override
            public ListBean[] newArray( int size ) {
                return new ListBean[ size ];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 means the parcel carries no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest , int flags ) {
            dest.writeString( content );
            dest.writeString( createDate );
            dest.writeInt( id );
            dest.writeInt( teacherId );
            dest.writeInt( enterpriseId );
            dest.writeString( teacherName );
            dest.writeString( title );
            dest.writeString( endTime );
            dest.writeString( teacherSign );
            dest.writeString( userSign );
            dest.writeInt( state );
        }
    }

    public static class PreJobTrainStuDtoListBean implements Parcelable {
        public int id;
        public int templId;
        public int userId;
        public String userName;
        public int enterpriseId;
        public int isSel;

        /**
         * Order is id, templId, userId, userName, enterpriseId, isSel, matching writeToParcel
         * field for field.
         */
        protected PreJobTrainStuDtoListBean( Parcel in ) {
            id = in.readInt();
            templId = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            enterpriseId = in.readInt();
            isSel = in.readInt();
        }

        public static final Creator< PreJobTrainStuDtoListBean > CREATOR = new Creator< PreJobTrainStuDtoListBean >() {
            @Override
            public PreJobTrainStuDtoListBean createFromParcel( Parcel in ) {
                return new PreJobTrainStuDtoListBean( in );
            }

            @Override
            public PreJobTrainStuDtoListBean[] newArray( int size ) {
                return new PreJobTrainStuDtoListBean[ size ];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest , int flags ) {
            dest.writeInt( id );
            dest.writeInt( templId );
            dest.writeInt( userId );
            dest.writeString( userName );
            dest.writeInt( enterpriseId );
            dest.writeInt( isSel );
        }
    }

    public static class PreJobTrainContentDtoListBean implements Parcelable{
        public int id;
        public int templId;
        public String content;
        public int enterpriseId;
        public int isSel;

        /**
         * This bean reads content first and the ints after it, unlike its sibling; the order must
         * stay identical to writeToParcel below.
         */
        protected PreJobTrainContentDtoListBean( Parcel in ) {
            content = in.readString();
            id = in.readInt();
            templId = in.readInt();
            enterpriseId = in.readInt();
            isSel = in.readInt();
        }

        public static final Creator< PreJobTrainContentDtoListBean > CREATOR = new Creator< PreJobTrainContentDtoListBean >() {
            @Override
            public PreJobTrainContentDtoListBean createFromParcel( Parcel in ) {
                return new PreJobTrainContentDtoListBean( in );
            }

            @Override
            public PreJobTrainContentDtoListBean[] newArray( int size ) {
                return new PreJobTrainContentDtoListBean[ size ];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest , int flags ) {
            dest.writeString( content );
            dest.writeInt( id );
            dest.writeInt( templId );
            dest.writeInt( enterpriseId );
            dest.writeInt( isSel );
        }
    }
}
