package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * Response of the hidden-danger statistics per enterprise: one page of rows shaped like
 * FindStatisticAreaRecord's, with enterNo and enterpriseName filled.
 */
public class FindStatisticEnterpriseRecord {
    public static String urlEnd = "/HiddenCheck/getHiddenStatisticsEnterpriseList";

    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<FindStatisticAreaRecord.ObjectBean> list;

        public List<FindStatisticAreaRecord.ObjectBean> getList() {
            return list;
        }
    }

    public static class Input extends BaseInput<FindStatisticEnterpriseRecord> {
        Input(String url) {
            super(url, Request.Method.GET, FindStatisticEnterpriseRecord.class);
        }

        /**
         * type is the hidden-danger kind the area list was opened with ("0" or "1"); max and min
         * are sent as industryMax and industryMin.
         */
        public static BaseInput<FindStatisticEnterpriseRecord> buildInput(String type, String areaCode, String enterName,
                                                                          String yearMonth, String max, String min,
                                                                          String page, String pageSize) {
            String url = urlEnd + "?areaCode=" + areaCode + "&enterName=" + Uri.encode(enterName)
                    + "&type=" + type + "&yearMonth=" + yearMonth
                    + "&industryMax=" + max + "&industryMin=" + min
                    + "&page=" + page + "&pageSize=" + pageSize;
            return new Input(url);
        }
    }
}
