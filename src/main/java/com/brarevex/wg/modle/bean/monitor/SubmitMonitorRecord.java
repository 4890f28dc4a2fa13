/*
 * Mutable holder for one submitted handling entry in which each of the ten fields is a public
 * String, read and written either directly or through matching getters and setters. Because even
 * ids, state and time are text, callers must format numbers before setting them, for example
 * String.valueOf(compId) from an int. Nothing here checks or converts values, and any field not
 * set stays null.
 */
package com.brarevex.wg.modle.bean.monitor;

public class SubmitMonitorRecord{


        /**
         * compId and id are Strings here while ObjectBean and FacilityWarnRecordBean hold them as
         * int, so copying between them needs conversion in both directions.
         */
        public String compId;
        public String handleOpinion;
        public String handleResult;
        /**
         * Text form of a value that FacilityWarnRecordBean keeps as an int; for example,
         * handleState 2 there becomes "2" here through String.valueOf.
         */
        public String handleState;
        /**
         * Raw text; no time format is enforced or parsed.
         */
        public String handleTime;
        public String handleUserId;
        public String handleUserName;
        public String handleVideo;
        public String id;
        public String type;


        public String getCompId() {
                return compId;
        }

        public String getHandleOpinion() {
                return handleOpinion;
        }

        public String getHandleResult() {
                return handleResult;
        }

        public String getHandleState() {
                return handleState;
        }

        public String getHandleTime() {
                return handleTime;
        }

        public String getHandleUserId() {
                return handleUserId;
        }

        public String getHandleUserName() {
                return handleUserName;
        }

        public String getHandleVideo() {
                return handleVideo;
        }

        public String getId() {
                return id;
        }

        public String getType() {
                return type;
        }

        public void setCompId(String compId) {
                this.compId = compId;
        }

        public void setHandleOpinion(String handleOpinion) {
                this.handleOpinion = handleOpinion;
        }

        public void setHandleResult(String handleResult) {
                this.handleResult = handleResult;
        }

        public void setHandleState(String handleState) {
                this.handleState = handleState;
        }

        public void setHandleTime(String handleTime) {
                this.handleTime = handleTime;
        }

        public void setHandleUserId(String handleUserId) {
                this.handleUserId = handleUserId;
        }

        public void setHandleUserName(String handleUserName) {
                this.handleUserName = handleUserName;
        }

        public void setHandleVideo(String handleVideo) {
                this.handleVideo = handleVideo;
        }

        public void setId(String id) {
                this.id = id;
        }

        public void setType(String type) {
                this.type = type;
        }
}
