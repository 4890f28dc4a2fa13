/*
 * Carries one quiz question (its type, title, standard answer, scoring text, four options, point
 * value and the user's answer) so that it can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same ten fields in the same
 * order, and CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TraiQuizBean implements Parcelable {
    public String subjectType;// 问题类别（判断、选择、填空）
    public String title; // 标题
    public String standardAnswer; // 标准答案
    public String answerExplain; // 评分标准（答案描述）
    public String optionA;// 选项
    public String optionB;
    public String optionC;
    public String optionD;
    public int score; // 本题总分值
    public String myAnswer;// 我的答案

    public TraiQuizBean() {
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would shift
     * every later value into the wrong field.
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

    /**
     * Android looks this static field up by name to unparcel the class.
     */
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
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subjectType);
        parcel.writeString(title);
        parcel.writeString(standardAnswer);
        parcel.writeString(answerExplain);
        parcel.writeString(optionA);
        parcel.writeString(optionB);
        parcel.writeString(optionC);
        parcel.writeString(optionD);
        // The int score sits between strings, so its position here must match the readInt call in
        // the constructor.
        parcel.writeInt(score);
        parcel.writeString(myAnswer);
    }
}
