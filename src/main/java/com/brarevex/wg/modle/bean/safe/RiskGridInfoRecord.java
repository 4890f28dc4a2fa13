/*
 * Models the reply of the risk-point detail call and builds its GET request from a point number
 * and an enterprise number. The reply holds a code, a message and an ObjectBean. ObjectBean
 * carries the point's descriptive values as strings, plus a list of RiskContentPosBean entries.
 * BaseInput is given RiskGridInfoRecord.class as the type to parse the reply into.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

public class RiskGridInfoRecord {
    /**
     * Only the path and query part of the request; buildInput reads it on each call, so a
     * reassignment takes effect on the next request.
     */
    public static String urlEnd = "/RiskControl/getRiskPointDetail";

    /**
     * Nothing here fills or checks it; callers must test code and null before reading object.
     */
    public ObjectBean object;
    public int code;
    public String message;

    /**
     * Every value sits in a private field with a getter and setter pair. Most values are strings,
     * even numeric-looking ones such as latitude, longitude and riskR, so callers parse them
     * themselves. id is the only int in this class and reads 0 when never set.
     */
    public static class ObjectBean {

        private String accidentPossibilityL;
        private String dangerD;
        private String dealType;
        private String detailLocation;
        private String emergencyMeasure;
        private String enterNo;
        private String frequencyDegreeE;
        private String hiddenDangerDamage;
        /**
         * As an int, an unset id is indistinguishable from a real 0.
         */
        private int id;
        private String inchargeUserName;
        private String isSpecDevi;
        private String isStop;
        /**
         * Stored as text, so a coordinate must be parsed before use, and an empty or malformed
         * value only fails at that point.
         */
        private String latitude;
        private String lecLevel;
        private String longitude;
        private String lossPrediction;
        private String lsLevel;
        private String managementMeasure;
        private String nfcCode;
        private String pointNo;
        private String possibilityL;
        private String possibleConsequence;
        private String qrCode;
        private String resultC;
        private String riskLevel;
        private String riskPointArea;
        private String riskPointDesc;
        private String riskPointName;
        private String riskR;
        private String riskType;
        private String seriousnessS;
        private String techEnsureMeasure;
        private String typesInducedAccident;
        /**
         * Null until set; empty and absent lists must both be handled by readers.
         */
        private List<RiskContentPosBean> riskContentPos;

        public String getAccidentPossibilityL() {
            return accidentPossibilityL;
        }

        public void setAccidentPossibilityL(String accidentPossibilityL) {
            this.accidentPossibilityL = accidentPossibilityL;
        }

        public String getDangerD() {
            return dangerD;
        }

        public void setDangerD(String dangerD) {
            this.dangerD = dangerD;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getFrequencyDegreeE() {
            return frequencyDegreeE;
        }

        public void setFrequencyDegreeE(String frequencyDegreeE) {
            this.frequencyDegreeE = frequencyDegreeE;
        }

        public String getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        public void setHiddenDangerDamage(String hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public String getIsSpecDevi() {
            return isSpecDevi;
        }

        public void setIsSpecDevi(String isSpecDevi) {
            this.isSpecDevi = isSpecDevi;
        }

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLecLevel() {
            return lecLevel;
        }

        public void setLecLevel(String lecLevel) {
            this.lecLevel = lecLevel;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLossPrediction() {
            return lossPrediction;
        }

        public void setLossPrediction(String lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public String getLsLevel() {
            return lsLevel;
        }

        public void setLsLevel(String lsLevel) {
            this.lsLevel = lsLevel;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public String getNfcCode() {
            return nfcCode;
        }

        public void setNfcCode(String nfcCode) {
            this.nfcCode = nfcCode;
        }

        public String getPointNo() {
            return pointNo;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public String getPossibilityL() {
            return possibilityL;
        }

        public void setPossibilityL(String possibilityL) {
            this.possibilityL = possibilityL;
        }

        public String getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(String possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getResultC() {
            return resultC;
        }

        public void setResultC(String resultC) {
            this.resultC = resultC;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public String getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(String riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getRiskR() {
            return riskR;
        }

        public void setRiskR(String riskR) {
            this.riskR = riskR;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public String getSeriousnessS() {
            return seriousnessS;
        }

        public void setSeriousnessS(String seriousnessS) {
            this.seriousnessS = seriousnessS;
        }

        public String getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public void setTechEnsureMeasure(String techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public String getTypesInducedAccident() {
            return typesInducedAccident;
        }

        public void setTypesInducedAccident(String typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        /**
         * Returns the stored reference itself, so changes to the returned list change this bean.
         */
        public List<RiskContentPosBean> getRiskContentPos() {
            return riskContentPos;
        }

        /**
         * Keeps the caller's list instance as is, without copying it.
         */
        public void setRiskContentPos(List<RiskContentPosBean> riskContentPos) {
            this.riskContentPos = riskContentPos;
        }

        /**
         * One entry of riskContentPos, holding its own pointNo and id next to those of the
         * enclosing ObjectBean.
         */
        public static class RiskContentPosBean {

            private String classify;
            private String consequence;
            private String contentEmergencyMeasure;
            private String harmFactor;
            private int id;
            private String influenceScope;
            /**
             * Stored as a plain int; this class gives no meaning to its values.
             */
            private int isPhoto;
            private String pointNo;
            private String possibleAccident;
            private String riskContent;

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public String getConsequence() {
                return consequence;
            }

            public void setConsequence(String consequence) {
                this.consequence = consequence;
            }

            public String getContentEmergencyMeasure() {
                return contentEmergencyMeasure;
            }

            public void setContentEmergencyMeasure(String contentEmergencyMeasure) {
                this.contentEmergencyMeasure = contentEmergencyMeasure;
            }

            public String getHarmFactor() {
                return harmFactor;
            }

            public void setHarmFactor(String harmFactor) {
                this.harmFactor = harmFactor;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInfluenceScope() {
                return influenceScope;
            }

            public void setInfluenceScope(String influenceScope) {
                this.influenceScope = influenceScope;
            }

            public int getIsPhoto() {
                return isPhoto;
            }

            public void setIsPhoto(int isPhoto) {
                this.isPhoto = isPhoto;
            }

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public String getPossibleAccident() {
                return possibleAccident;
            }

            public void setPossibleAccident(String possibleAccident) {
                this.possibleAccident = possibleAccident;
            }

            public String getRiskContent() {
                return riskContent;
            }

            public void setRiskContent(String riskContent) {
                this.riskContent = riskContent;
            }
        }
    }

    /**
     * The package-private constructor means code outside this package builds requests only through
     * buildInput.
     */
    public static class Input extends BaseInput<RiskGridInfoRecord> {

        Input(String url) {
            super(url, Request.Method.GET, RiskGridInfoRecord.class);
        }

        /**
         * The parameter order is pointNo then enterNo, but the query lists enterNo first. Both
         * values are joined in unencoded, so they must already be URL-safe. For example, pointNo
         * "P01" and enterNo "E9" give "/RiskControl/getRiskPointDetail?enterNo=E9&pointNo=P01".
         */
        public static BaseInput<RiskGridInfoRecord> buildInput(String pointNo,String enterNo){
            return new Input(urlEnd + "?enterNo=" + enterNo + "&pointNo=" + pointNo);
        }

    }
}
