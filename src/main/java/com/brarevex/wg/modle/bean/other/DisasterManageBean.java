/*
 * Holds a list of disaster records: code and message beside object, whose ObjectBean wraps
 * ListBean rows reached through getObject().getList(). Each row carries a title, state, names,
 * time, place and type, two grades, paired totals, a head's name, a photo and a list of VideoBean
 * entries, plus three int ids. Only the two grades can be changed once filled; the class never
 * assigns any other field.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterManageBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * dstate is an int code that reads 0 when absent; its values are not interpreted here.
             */
            private int dstate;
            private String disaName;
            private String reportTime;
            private String address;
            private String dtype;
            /**
             * respGrade and warnGrade are the only fields with setters, so a caller can overwrite
             * a row's grades in place without building a new row.
             */
            private int respGrade;
            private int warnGrade;
            /**
             * The totals and their counts come as String pairs (total/totalNum, yzy/yzyNum,
             * wzy/wzyNum), so a caller doing arithmetic must parse them and handle null.
             */
            private String total;
            private String totalNum;
            private String yzy;
            private String yzyNum;
            private String wzy;
            private String wzyNum;
            private String transHeadName;
            /**
             * videoList is null rather than empty when absent, so check it before iterating.
             * isHasVideo is a separate String flag that nothing here keeps in step with the list.
             */
            private List<VideoBean> videoList;
            private String disaPhoto;
            /**
             * disaId, enterId and id are primitive ints and read 0 when absent.
             */
            private int disaId;
            private int enterId;
            private int id;
            private String isHasVideo;

            public String getTitle() {
                return title;
            }

            public int getDstate() {
                return dstate;
            }

            public String getDisaName() {
                return disaName;
            }

            public String getReportTime() {
                return reportTime;
            }

            public String getAddress() {
                return address;
            }

            public String getDtype() {
                return dtype;
            }

            public int getRespGrade() {
                return respGrade;
            }

            public void setRespGrade(int respGrade) {
                this.respGrade = respGrade;
            }

            public int getWarnGrade() {
                return warnGrade;
            }

            public void setWarnGrade(int warnGrade) {
                this.warnGrade = warnGrade;
            }

            public String getTotal() {
                return total;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getYzy() {
                return yzy;
            }

            public String getYzyNum() {
                return yzyNum;
            }

            public String getWzy() {
                return wzy;
            }

            public String getWzyNum() {
                return wzyNum;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public List<VideoBean> getVideoList() {
                return videoList;
            }

            public String getDisaPhoto() {
                return disaPhoto;
            }

            public int getDisaId() {
                return disaId;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getId() {
                return id;
            }

            public String getIsHasVideo() {
                return isHasVideo;
            }

            /**
             * A VideoBean holds just one videoUrl String.
             */
            public static class VideoBean {
                private String videoUrl;

                public String getVideoUrl() {
                    return videoUrl;
                }
            }
        }
    }
}
