/*
 * Holds four String values, each with a plain getter and setter. Nothing is validated or
 * converted, so each field returns exactly what was last set, or null if its setter was never
 * called.
 */
package com.mirodex.bean;

public class HeadBean {
    private String pc_source;

    private String big;

    private String pc;

    private String m_source;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getPc_source() {
        return pc_source;
    }

    public void setPc_source(String pc_source) {
        this.pc_source = pc_source;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getM_source() {
        return m_source;
    }

    public void setM_source(String m_source) {
        this.m_source = m_source;
    }

}
