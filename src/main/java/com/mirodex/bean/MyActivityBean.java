/*
 * A mutable holder of five String fields, each filled either through the all-fields constructor or
 * through setters, and returned unchanged by its getter.
 */
package com.mirodex.bean;

public class MyActivityBean {
    private String applyTime;
    private String activeStatus;
    private String activeDesc;
    private String activeType;
    private String consultPhone;

    /**
     * Leaves every field null; values must then come from the setters.
     */
    public MyActivityBean() {
    }

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores each value in the wrong field; the order is applyTime, activeStatus,
     * activeDesc, activeType, consultPhone.
     */
    public MyActivityBean(String applyTime, String activeStatus, String activeDesc, String activeType, String consultPhone) {
        this.applyTime = applyTime;
        this.activeStatus = activeStatus;
        this.activeDesc = activeDesc;
        this.activeType = activeType;
        this.consultPhone = consultPhone;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getConsultPhone() {
        return consultPhone;
    }

    public void setConsultPhone(String consultPhone) {
        this.consultPhone = consultPhone;
    }
}
