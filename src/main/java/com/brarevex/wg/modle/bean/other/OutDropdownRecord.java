/*
 * Holds a response envelope of code, message and a list of entries. Each entry has a name, an int
 * id and a service type string. All members are private, with plain getters and setters and no
 * logic.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class OutDropdownRecord{

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * The accessor names mirror the field names exactly, underscores included, for example
     * getOut_ent_id and setService_type.
     */
    public static class ObjectBean {

        private String outEntname;
        private int out_ent_id;
        private String service_type;

        public String getOutEntname() {
            return outEntname;
        }

        public int getOut_ent_id() {
            return out_ent_id;
        }

        public String getService_type() {
            return service_type;
        }

        public void setOutEntname(String outEntname) {
            this.outEntname = outEntname;
        }

        public void setOut_ent_id(int out_ent_id) {
            this.out_ent_id = out_ent_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }
    }
}
