/*
 * Collects filter values for a new-house query as strings and turns them into a request map.
 * Setters store values as given, with one exception: setting dictitemsubcode clears station and
 * setting station clears dictitemsubcode, so at most one of the two is non-null.
 * wrapperRequestParamter builds a fresh map on each call and adds each filter only when non-empty.
 * dictitemcode and lineid are handled as an either-or pair.
 */
package com.mirodex.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NewHouseParameter {
    private String lineid;
    private String dictitemcode;
    private String dictitemsubcode;
    private String station;
    private String pricemin;
    private String pricemax;
    private String sorttype;
    private String roomno;
    private String acreagemin;
    private String acreagemax;
    private String propertytype;
    private String housespecial;
    private String opentime;
    private String sellinfo;
    private String residentialname;

    /**
     * currentPage is declared below its accessors. It is an ordinary field and starts null like
     * the others.
     */
    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    private String currentPage;

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getDictitemcode() {
        return dictitemcode;
    }

    public void setDictitemcode(String dictitemcode) {
        this.dictitemcode = dictitemcode;
    }

    public String getDictitemsubcode() {
        return dictitemsubcode;
    }

    /**
     * The last setter called wins. For example, setDictitemsubcode("A") followed by
     * setStation("B") leaves only station set. Passing null still clears the other field.
     */
    public void setDictitemsubcode(String dictitemsubcode) {
        this.dictitemsubcode = dictitemsubcode;
        //both have ,so clean oldvalue
        this.station = null;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
        //both have ,so clean oldvalue
        this.dictitemsubcode = null;
    }

    public String getPricemin() {
        return pricemin;
    }

    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    public String getPricemax() {
        return pricemax;
    }

    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }

    public String getSorttype() {
        return sorttype;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getAcreagemin() {
        return acreagemin;
    }

    public void setAcreagemin(String acreagemin) {
        this.acreagemin = acreagemin;
    }

    public String getAcreagemax() {
        return acreagemax;
    }

    public void setAcreagemax(String acreagemax) {
        this.acreagemax = acreagemax;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public String getHousespecial() {
        return housespecial;
    }

    public void setHousespecial(String housespecial) {
        this.housespecial = housespecial;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getSellinfo() {
        return sellinfo;
    }

    public void setSellinfo(String sellinfo) {
        this.sellinfo = sellinfo;
    }

    public String getResidentialname() {
        return residentialname;
    }

    public void setResidentialname(String residentialname) {
        this.residentialname = residentialname;
    }

    /**
     * If dictitemcode is non-empty it is added and lineid is left out entirely. Otherwise lineid
     * is put without a check, even when null or empty, so the map then always holds a lineid key.
     * Every later key is added only if its value is non-empty; for example, pricemin "" and
     * pricemax "500" yield just pricemax. The map is new on each call, so editing it does not
     * affect this object.
     */
    public Map<String, String> wrapperRequestParamter() {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(dictitemcode)) {
            map.put("dictitemcode", dictitemcode);
        } else {
            map.put("lineid", lineid);
        }

        putParameter(map, "dictitemsubcode", dictitemsubcode);
        putParameter(map, "station", station);
        putParameter(map, "pricemin", pricemin);
        putParameter(map, "pricemax", pricemax);
        putParameter(map, "roomno", roomno);
        putParameter(map, "acreagemin", acreagemin);
        putParameter(map, "acreagemax", acreagemax);
        putParameter(map, "propertytype", propertytype);
        putParameter(map, "housespecial", housespecial);

        putParameter(map, "opentime", opentime);
        putParameter(map, "sellinfo", sellinfo);
        putParameter(map, "residentialname", residentialname);
        putParameter(map, "sorttype", sorttype);

        putParameter(map, "currentPage", currentPage);

        return map;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both are skipped. A
     * value of only spaces, such as " ", is still sent.
     */
    private void putParameter(Map<String, String> params, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(name, value);
        }
    }

}
