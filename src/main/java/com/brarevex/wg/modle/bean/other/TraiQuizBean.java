/*
 * Parcelable question record: ten fields, nine strings and one int score, written in declaration
 * order and read back in the same order so it can be passed between Android components.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class TraiQuizBean implements Parcelable {

    public String subjectType;
    public String title;
    public String standardAnswer;
    public String answerExplain;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public int score;
    public String myAnswer;

    /**
     * No-arg constructor for building a question in code; every field starts as null or 0.
     */
    public TraiQuizBean() {
    }


    /**
     * Reads fields in the exact order writeToParcel writes them. The int score sits between
     * optionD and myAnswer on both sides, so moving it on only one side corrupts the fields after
     * it.
     */
    protected TraiQuizBean(Parcel in) {
        subjectType = in.readString();
        title = in.readString();
        standardAnswer = in.readString();
        answerExplain = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        score = in.readInt();
        myAnswer = in.readString();
    }

    public static final Creator<TraiQuizBean> CREATOR = new Creator<TraiQuizBean>() {
        @Override
        public TraiQuizBean createFromParcel(Parcel in) {
            return new TraiQuizBean(in);
        }

        @Override
        public TraiQuizBean[] newArray(int size) {
            return new TraiQuizBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectType);
        dest.writeString(title);
        dest.writeString(standardAnswer);
        dest.writeString(answerExplain);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeInt(score);
        dest.writeString(myAnswer);
    }
}
