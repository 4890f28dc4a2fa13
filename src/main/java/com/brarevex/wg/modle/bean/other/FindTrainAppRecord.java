/*
 * Holds one record whose ObjectBean is Parcelable: writeToParcel writes seventeen fields in a
 * fixed order, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class FindTrainAppRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean implements Parcelable {

        public String content;
        public int score;
        /**
         * mateAddress is Object and is not written to the parcel, so a rebuilt ObjectBean has it
         * null.
         */
        public Object mateAddress;
        public int enterId;
        public String createTime;
        public String recordPhoto;
        public String userPhone;
        public String userName;
        public int id;
        public String quizRecord;
        public int isPass;
        public int totalScore;
        public int passScore;
        public String teacher;
        public String title;
        public int traiId;
        public int userId;
        public String mate;

        /**
         * Order is id, traiId, userId, score, enterId, quizRecord and isPass, then the Strings
         * userName through mate, then totalScore and passScore. Each read must match the write at
         * the same position, or values shift into the wrong fields. As the only declared
         * constructor, it leaves the class with no no-argument constructor.
         */
        protected ObjectBean( Parcel in ) {
            id = in.readInt();
            traiId = in.readInt();
            userId = in.readInt();
            score = in.readInt();
            enterId = in.readInt();
            quizRecord = in.readString();
            isPass = in.readInt();
            userName = in.readString();
            recordPhoto = in.readString();
            userPhone = in.readString();
            createTime = in.readString();
            title = in.readString();
            teacher = in.readString();
            content = in.readString();
            mate = in.readString();
            totalScore = in.readInt();
            passScore = in.readInt();
        }

        @Override
        public int describeContents() {
            // Returning 0 means no special objects such as file descriptors are in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest , int flags ) {
            dest.writeInt( id );
            dest.writeInt( traiId );
            dest.writeInt( userId );
            dest.writeInt( score );
            dest.writeInt( enterId );
            dest.writeString( quizRecord );
            dest.writeInt( isPass );
            dest.writeString( userName );
            dest.writeString( recordPhoto );
            dest.writeString( userPhone );
            dest.writeString( createTime );
            dest.writeString( title );
            dest.writeString( teacher );
            dest.writeString( content );
            dest.writeString( mate );
            dest.writeInt( totalScore );
            dest.writeInt( passScore );
        }

        /**
         * newArray returns an array with every slot null; createFromParcel delegates to the
         * constructor above.
         */
        public static final Creator< ObjectBean > CREATOR = new Creator< ObjectBean >() {
            @Override
            public ObjectBean createFromParcel( Parcel in ) {
                return new ObjectBean( in );
            }

            @Override
            public ObjectBean[] newArray( int size ) {
                return new ObjectBean[ size ];
            }
        };
    }
}
