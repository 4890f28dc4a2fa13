/*
 * Carries 25 public fields and no methods, so values are read and written directly. Of these
 * fields, 22 are ints and three are Strings: includingHazardProcess, promisorName and riskLevel.
 * SeccommitLimitOneRecord.ObjectBean repeats every one of them and adds ids and dates.
 */
package com.brarevex.wg.modle.bean;

public class SeccommitBean {

    public int blindPlatePluggingOperation;
    public int confinedSpaceOperation;
    public int enterpriseId;
    public int firstLevelFireOperation;
    public int hasMajorhiddendanger;
    public int heightOperation;
    public int hoistingOperation;
    public int includingContractorOperation;
    public String includingHazardProcess;
    public int interruptRoadOperation;
    public int isInparkingstate;
    public int isInspecialtimeperiod;
    public int isIntrialproductionstage;
    public int isPilottest;
    public int isWeatherwarning;
    public int overHaulOperation;
    public int productionEquiments;
    public String promisorName;
    public String riskLevel;
    public int runNumber;
    public int secondLevelFireOperation;
    public int soilMovingOperation;
    public int specialLevelFireOperation;
    public int stopNumber;
    public int temporaryElectricityOperation;
}
