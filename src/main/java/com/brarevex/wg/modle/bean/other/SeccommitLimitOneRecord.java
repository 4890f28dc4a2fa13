/*
 * Holds a status code, a message and one nested ObjectBean through plain getters and setters. The
 * outer class only wraps those three values, and all the detail sits in ObjectBean: int values for
 * each operation kind, dates and names as Strings, and ids for the enterprise and the promisor. No
 * method computes, checks or converts anything. Each setter stores its argument as given and each
 * getter returns the stored value, so an unset int reads 0 and an unset String or object reads
 * null. Only ObjectBean implements Serializable; the outer class does not.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;

/**
 * 部相关者的承诺
 */
public class SeccommitLimitOneRecord {

    /**
     * Primitive int, so a record built without a setCode call reports 0; nothing in this class
     * interprets the value.
     */
    private int code;
    private String message;
    /**
     * A single nested bean, not a list. It stays null until setObject is called, so code reading
     * getObject must handle null before touching any field.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * No validation happens here, so a negative or out-of-range code is stored unchanged.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference passed in, so later changes to that ObjectBean show through this
     * record; passing null clears it.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Implements Serializable on its own, so it can go through Java serialization without the
     * enclosing record, which does not implement the interface. All its fields are ints or
     * Strings, so default serialization covers the whole bean.
     */
    public static class ObjectBean implements Serializable {
        /**
         * Public constant that also feeds serialVersionUID below. Changing it changes the stream
         * version, and bytes written under the old value then fail to deserialize with an
         * InvalidClassException.
         */
        public static final long serializableId = -1L;
        /**
         * Set explicitly, so adding or removing fields in this bean does not by itself change the
         * version that Java serialization checks; only a change to serializableId does.
         */
        private static final long serialVersionUID = serializableId;

        /**
         * The operation values from here down are plain ints with no range check. A field that is
         * never set keeps the default 0, which cannot be told apart from an explicit 0.
         */
        private int blindPlatePluggingOperation;
        /**
         * Dates are raw Strings. No parsing, format check or time zone handling happens in this
         * class, so comparing or sorting them needs parsing by the caller first.
         */
        private String commitmentDate;
        private int confinedSpaceOperation;
        private String createdDate;
        /**
         * Int id, so a missing value reads as 0 rather than null.
         */
        private int enterpriseId;
        private int firstLevelFireOperation;
        private int hasMajorhiddendanger;
        private int heightOperation;
        private int hoistingOperation;
        private int id;
        private int includingContractorOperation;
        /**
         * Unlike its int neighbours, this value is a String, so it reads null when unset where
         * they read 0.
         */
        private String includingHazardProcess;
        private int interruptRoadOperation;
        private int isInparkingstate;
        private int isInspecialtimeperiod;
        private int isIntrialproductionstage;
        private int isPilottest;
        private int isWeatherwarning;
        private int overHaulOperation;
        private int productionEquiments;
        /**
         * The promisor is carried both as an id and as a name. The two are set separately, and
         * nothing here keeps them consistent.
         */
        private int promisorId;
        private String promisorName;
        /**
         * Free-form String; the class enforces no fixed set of levels.
         */
        private String riskLevel;
        /**
         * runNumber and stopNumber are independent ints. The class neither checks that they are
         * non-negative nor relates one to the other.
         */
        private int runNumber;
        private int secondLevelFireOperation;
        private int soilMovingOperation;
        private int specialLevelFireOperation;
        private int stopNumber;
        private int temporaryElectricityOperation;

        /**
         * Getters return the stored field unchanged, with no defaulting or formatting.
         */
        public int getBlindPlatePluggingOperation() {
            return blindPlatePluggingOperation;
        }

        public String getCommitmentDate() {
            return commitmentDate;
        }

        public int getConfinedSpaceOperation() {
            return confinedSpaceOperation;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getFirstLevelFireOperation() {
            return firstLevelFireOperation;
        }

        public int getHasMajorhiddendanger() {
            return hasMajorhiddendanger;
        }

        public int getHeightOperation() {
            return heightOperation;
        }

        public int getHoistingOperation() {
            return hoistingOperation;
        }

        public int getId() {
            return id;
        }

        public int getIncludingContractorOperation() {
            return includingContractorOperation;
        }

        public String getIncludingHazardProcess() {
            return includingHazardProcess;
        }

        public int getInterruptRoadOperation() {
            return interruptRoadOperation;
        }

        public int getIsInparkingstate() {
            return isInparkingstate;
        }

        public int getIsInspecialtimeperiod() {
            return isInspecialtimeperiod;
        }

        public int getIsIntrialproductionstage() {
            return isIntrialproductionstage;
        }

        public int getIsPilottest() {
            return isPilottest;
        }

        public int getIsWeatherwarning() {
            return isWeatherwarning;
        }

        public int getOverHaulOperation() {
            return overHaulOperation;
        }

        public int getProductionEquiments() {
            return productionEquiments;
        }

        public int getPromisorId() {
            return promisorId;
        }

        public String getPromisorName() {
            return promisorName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public int getRunNumber() {
            return runNumber;
        }

        public int getSecondLevelFireOperation() {
            return secondLevelFireOperation;
        }

        public int getSoilMovingOperation() {
            return soilMovingOperation;
        }

        public int getSpecialLevelFireOperation() {
            return specialLevelFireOperation;
        }

        public int getStopNumber() {
            return stopNumber;
        }

        public int getTemporaryElectricityOperation() {
            return temporaryElectricityOperation;
        }

        /**
         * Setters assign their argument directly, so the last call wins and there is no check on
         * duplicates or ranges.
         */
        public void setBlindPlatePluggingOperation(int blindPlatePluggingOperation) {
            this.blindPlatePluggingOperation = blindPlatePluggingOperation;
        }

        public void setCommitmentDate(String commitmentDate) {
            this.commitmentDate = commitmentDate;
        }

        public void setConfinedSpaceOperation(int confinedSpaceOperation) {
            this.confinedSpaceOperation = confinedSpaceOperation;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFirstLevelFireOperation(int firstLevelFireOperation) {
            this.firstLevelFireOperation = firstLevelFireOperation;
        }

        public void setHasMajorhiddendanger(int hasMajorhiddendanger) {
            this.hasMajorhiddendanger = hasMajorhiddendanger;
        }

        public void setHeightOperation(int heightOperation) {
            this.heightOperation = heightOperation;
        }

        public void setHoistingOperation(int hoistingOperation) {
            this.hoistingOperation = hoistingOperation;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncludingContractorOperation(int includingContractorOperation) {
            this.includingContractorOperation = includingContractorOperation;
        }

        public void setIncludingHazardProcess(String includingHazardProcess) {
            this.includingHazardProcess = includingHazardProcess;
        }

        public void setInterruptRoadOperation(int interruptRoadOperation) {
            this.interruptRoadOperation = interruptRoadOperation;
        }

        public void setIsInparkingstate(int isInparkingstate) {
            this.isInparkingstate = isInparkingstate;
        }

        public void setIsInspecialtimeperiod(int isInspecialtimeperiod) {
            this.isInspecialtimeperiod = isInspecialtimeperiod;
        }

        public void setIsIntrialproductionstage(int isIntrialproductionstage) {
            this.isIntrialproductionstage = isIntrialproductionstage;
        }

        public void setIsPilottest(int isPilottest) {
            this.isPilottest = isPilottest;
        }

        public void setIsWeatherwarning(int isWeatherwarning) {
            this.isWeatherwarning = isWeatherwarning;
        }

        public void setOverHaulOperation(int overHaulOperation) {
            this.overHaulOperation = overHaulOperation;
        }

        public void setProductionEquiments(int productionEquiments) {
            this.productionEquiments = productionEquiments;
        }

        public void setPromisorId(int promisorId) {
            this.promisorId = promisorId;
        }

        public void setPromisorName(String promisorName) {
            this.promisorName = promisorName;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRunNumber(int runNumber) {
            this.runNumber = runNumber;
        }

        public void setSecondLevelFireOperation(int secondLevelFireOperation) {
            this.secondLevelFireOperation = secondLevelFireOperation;
        }

        public void setSoilMovingOperation(int soilMovingOperation) {
            this.soilMovingOperation = soilMovingOperation;
        }

        public void setSpecialLevelFireOperation(int specialLevelFireOperation) {
            this.specialLevelFireOperation = specialLevelFireOperation;
        }

        public void setStopNumber(int stopNumber) {
            this.stopNumber = stopNumber;
        }

        public void setTemporaryElectricityOperation(int temporaryElectricityOperation) {
            this.temporaryElectricityOperation = temporaryElectricityOperation;
        }
    }
}
