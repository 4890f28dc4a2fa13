/*
 * Response carrying a code and an object whose list holds basis entries, each pairing a content
 * text with its accordType. There are no setters or defaults, so object and the list stay null
 * unless something outside fills them.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawPunishAccordRecord {
    public int code;
    public ObjectBean object;

    public static class ObjectBean {
        private List<LawPunishmentBasisListBean> lawPunishmentBasisList;

        public List<LawPunishmentBasisListBean> getLawPunishmentBasisList() {
            return lawPunishmentBasisList;
        }

        public static class LawPunishmentBasisListBean {
            private String content;
            private String accordType;

            public String getContent() {
                return content;
            }

            public String getAccordType() {
                return accordType;
            }
        }
    }
}
