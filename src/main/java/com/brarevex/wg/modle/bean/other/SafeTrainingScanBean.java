package com.brarevex.wg.modle.bean.other;

/**
 * 扫一扫上传的本地信息
 */

public class SafeTrainingScanBean {
    public int trainId;
    /**
     * A String, so the codes are compared as text, for example "3".equals(type).
     */
    public String type;//1:视频 2：资料  3：考试 4：考试总结
}
