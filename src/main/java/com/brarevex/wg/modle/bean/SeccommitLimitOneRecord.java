/*
 * Wraps a status code, a message and one ObjectBean record in private fields that are reached only
 * through getters and setters. ObjectBean has every field of SeccommitBean plus id, promisorId,
 * commitmentDate and createdDate, and each of them is an int or a String. No accessor validates,
 * converts or links values: each setter stores its argument as given and each getter returns it
 * unchanged, so an unset int reads 0 and an unset String reads null.
 */
package com.brarevex.wg.modle.bean;

import java.io.Serializable;

/**
 * Only the nested ObjectBean implements Serializable, so an ObjectBean can go through Java
 * serialization on its own while this wrapper cannot.
 */
public class SeccommitLimitOneRecord {

    private int code;
    private String message;
    private ObjectBean object;

    /**
     * Returns 0 until setCode runs, so a zero code alone cannot tell an unset wrapper from one
     * that holds 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setObject runs, so callers must check the result before calling any
     * ObjectBean getter.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Every field is an int or a String, so default Java serialization writes all of them without
     * a custom readObject or writeObject.
     */
    public static class ObjectBean implements Serializable {

        public static final long serializableId = -1L;

        private int blindPlatePluggingOperation;
        private String commitmentDate;
        private int confinedSpaceOperation;
        private String createdDate;
        private int enterpriseId;
        private int firstLevelFireOperation;
        private int hasMajorhiddendanger;
        private int heightOperation;
        private int hoistingOperation;
        private int id;
        private int includingContractorOperation;
        private String includingHazardProcess;
        private int interruptRoadOperation;
        private int isInparkingstate;
        private int isInspecialtimeperiod;
        private int isIntrialproductionstage;
        private int isPilottest;
        private int isWeatherwarning;
        private int overHaulOperation;
        private int productionEquiments;
        private int promisorId;
        private String promisorName;
        private String riskLevel;
        private int runNumber;
        private int secondLevelFireOperation;
        private int soilMovingOperation;
        private int specialLevelFireOperation;
        private int stopNumber;
        private int temporaryElectricityOperation;

        /**
         * id and promisorId exist here but not in SeccommitBean, so copying between the two types
         * must set or drop them explicitly.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getProductionEquiments() {
            return productionEquiments;
        }

        public void setProductionEquiments(int productionEquiments) {
            this.productionEquiments = productionEquiments;
        }

        /**
         * runNumber and stopNumber are plain ints with no relation enforced between them; setting
         * runNumber to 5 changes neither stopNumber nor productionEquiments.
         */
        public int getRunNumber() {
            return runNumber;
        }

        public void setRunNumber(int runNumber) {
            this.runNumber = runNumber;
        }

        public int getStopNumber() {
            return stopNumber;
        }

        public void setStopNumber(int stopNumber) {
            this.stopNumber = stopNumber;
        }

        /**
         * riskLevel is a String that is kept verbatim and can be compared only as text; no check
         * limits it to known values.
         */
        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        /**
         * includingHazardProcess is the only String among the operation fields, so unlike the int
         * fields beside it, it reads null when never set.
         */
        public String getIncludingHazardProcess() {
            return includingHazardProcess;
        }

        public void setIncludingHazardProcess(String includingHazardProcess) {
            this.includingHazardProcess = includingHazardProcess;
        }

        /**
         * The three fire operation levels are separate ints, so one record can hold nonzero values
         * for the special, first and second levels at the same time.
         */
        public int getSpecialLevelFireOperation() {
            return specialLevelFireOperation;
        }

        public void setSpecialLevelFireOperation(int specialLevelFireOperation) {
            this.specialLevelFireOperation = specialLevelFireOperation;
        }

        public int getFirstLevelFireOperation() {
            return firstLevelFireOperation;
        }

        public void setFirstLevelFireOperation(int firstLevelFireOperation) {
            this.firstLevelFireOperation = firstLevelFireOperation;
        }

        public int getSecondLevelFireOperation() {
            return secondLevelFireOperation;
        }

        public void setSecondLevelFireOperation(int secondLevelFireOperation) {
            this.secondLevelFireOperation = secondLevelFireOperation;
        }

        public int getConfinedSpaceOperation() {
            return confinedSpaceOperation;
        }

        public void setConfinedSpaceOperation(int confinedSpaceOperation) {
            this.confinedSpaceOperation = confinedSpaceOperation;
        }

        public int getBlindPlatePluggingOperation() {
            return blindPlatePluggingOperation;
        }

        public void setBlindPlatePluggingOperation(int blindPlatePluggingOperation) {
            this.blindPlatePluggingOperation = blindPlatePluggingOperation;
        }

        public int getHeightOperation() {
            return heightOperation;
        }

        public void setHeightOperation(int heightOperation) {
            this.heightOperation = heightOperation;
        }

        public int getHoistingOperation() {
            return hoistingOperation;
        }

        public void setHoistingOperation(int hoistingOperation) {
            this.hoistingOperation = hoistingOperation;
        }

        public int getTemporaryElectricityOperation() {
            return temporaryElectricityOperation;
        }

        public void setTemporaryElectricityOperation(int temporaryElectricityOperation) {
            this.temporaryElectricityOperation = temporaryElectricityOperation;
        }

        public int getSoilMovingOperation() {
            return soilMovingOperation;
        }

        public void setSoilMovingOperation(int soilMovingOperation) {
            this.soilMovingOperation = soilMovingOperation;
        }

        public int getInterruptRoadOperation() {
            return interruptRoadOperation;
        }

        public void setInterruptRoadOperation(int interruptRoadOperation) {
            this.interruptRoadOperation = interruptRoadOperation;
        }

        public int getOverHaulOperation() {
            return overHaulOperation;
        }

        public void setOverHaulOperation(int overHaulOperation) {
            this.overHaulOperation = overHaulOperation;
        }

        public int getIncludingContractorOperation() {
            return includingContractorOperation;
        }

        public void setIncludingContractorOperation(int includingContractorOperation) {
            this.includingContractorOperation = includingContractorOperation;
        }

        /**
         * The is* and has* fields are ints, not booleans, so any value, such as 2 or -1, is stored
         * and returned unchanged.
         */
        public int getIsIntrialproductionstage() {
            return isIntrialproductionstage;
        }

        public void setIsIntrialproductionstage(int isIntrialproductionstage) {
            this.isIntrialproductionstage = isIntrialproductionstage;
        }

        public int getIsInparkingstate() {
            return isInparkingstate;
        }

        public void setIsInparkingstate(int isInparkingstate) {
            this.isInparkingstate = isInparkingstate;
        }

        public int getIsPilottest() {
            return isPilottest;
        }

        public void setIsPilottest(int isPilottest) {
            this.isPilottest = isPilottest;
        }

        public int getIsInspecialtimeperiod() {
            return isInspecialtimeperiod;
        }

        public void setIsInspecialtimeperiod(int isInspecialtimeperiod) {
            this.isInspecialtimeperiod = isInspecialtimeperiod;
        }

        public int getIsWeatherwarning() {
            return isWeatherwarning;
        }

        public void setIsWeatherwarning(int isWeatherwarning) {
            this.isWeatherwarning = isWeatherwarning;
        }

        public int getHasMajorhiddendanger() {
            return hasMajorhiddendanger;
        }

        public void setHasMajorhiddendanger(int hasMajorhiddendanger) {
            this.hasMajorhiddendanger = hasMajorhiddendanger;
        }

        /**
         * promisorId and promisorName are set independently; changing one leaves the other as it
         * was.
         */
        public int getPromisorId() {
            return promisorId;
        }

        public void setPromisorId(int promisorId) {
            this.promisorId = promisorId;
        }

        public String getPromisorName() {
            return promisorName;
        }

        public void setPromisorName(String promisorName) {
            this.promisorName = promisorName;
        }

        /**
         * commitmentDate is kept as an unparsed String, so its format is whatever the caller
         * stored, and it is null until set.
         */
        public String getCommitmentDate() {
            return commitmentDate;
        }

        public void setCommitmentDate(String commitmentDate) {
            this.commitmentDate = commitmentDate;
        }

        /**
         * createdDate is likewise unparsed text and shares no value with commitmentDate.
         */
        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
