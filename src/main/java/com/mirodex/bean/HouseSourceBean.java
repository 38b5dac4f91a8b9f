/*
 * Describes one listing record as plain fields, plus a list of image records held in the nested
 * HouseImgsBean class. Data enters only through setters and leaves through getters, with no
 * checks, conversion or derived values. Numeric fields default to 0 and object fields to null when
 * never set, so a caller cannot tell an unset count from a real zero. Both classes repeat the same
 * paging and bookkeeping fields (limit, pages, pagesize, sqlStart, sqlEnd, sharding_id, delState,
 * createTime, updateTime).
 */
package com.mirodex.bean;

import java.util.List;

/**
 * 二手房列表底Bean
 */
public class HouseSourceBean {

    /**
     * acreage is an int, so fractional areas cannot be held here. A value such as 89.5 has to
     * become a whole number before it is set.
     */
    private int acreage;
    /**
     * averagePrice is a String, unlike the int totalPriceMin and totalPriceMax fields. Comparing
     * it with them requires parsing it first.
     */
    private String averagePrice;
    /**
     * Coded fields such as businessType, rentType, district and districtSub each sit beside a
     * matching ...Desc string. The two are set separately, and nothing keeps the code and its
     * description consistent.
     */
    private String businessType;
    private String businessTypeDesc;
    /**
     * createTime, publicTime and updateTime are longs stored exactly as given; no unit or time
     * zone is applied here. A value of 0 means the setter was never called or was given 0.
     */
    private long createTime;
    /**
     * currentFloorNum and totalFloorNum are Strings, so ordering floors needs parsing. Compared as
     * strings, "12" sorts before "9", although 12 is the higher floor.
     */
    private String currentFloorNum;
    private String decorateTypeDesc;
    private String delState;
    private String district;
    private String districtDesc;
    private String districtSub;
    private String districtSubDesc;
    /**
     * hall and room are plain ints with no range check. For example, 3 rooms and 2 halls are
     * stored as room = 3 and hall = 2, and a negative value is accepted just the same.
     */
    private int hall;
    private String houseTitle;
    private String id;
    /**
     * limit, pages, pagesize, sqlStart and sqlEnd are independent ints, and no relation between
     * them is enforced. For example, sqlEnd can be set below sqlStart without any error.
     */
    private int limit;
    private String officesTypeDesc;
    private int pages;
    private int pagesize;
    private long publicTime;
    private String publishState;
    private String publishStateDesc;
    /**
     * rent is a String, and rentType and rentalType are two separate String fields. All three are
     * stored independently, and none is derived from another.
     */
    private String rent;
    private String rentType;
    private String rentTypeDesc;
    private String rentalType;
    private String residentialName;
    private int room;
    private String sharding_id;
    private int sqlEnd;
    private int sqlStart;
    private String storeState;
    private String storeTypeDesc;
    private String totalFloorNum;
    /**
     * totalPriceMax and totalPriceMin are independent ints that both default to 0. Nothing ensures
     * that min is less than or equal to max.
     */
    private int totalPriceMax;
    private int totalPriceMin;
    private long updateTime;
    /**
     * houseImgs stays null until setHouseImgs is called, so callers must check for null before
     * iterating.
     */
    private List<HouseImgsBean> houseImgs;

    public int getAcreage() {
        return acreage;
    }

    public void setAcreage(int acreage) {
        this.acreage = acreage;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTypeDesc() {
        return businessTypeDesc;
    }

    public void setBusinessTypeDesc(String businessTypeDesc) {
        this.businessTypeDesc = businessTypeDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCurrentFloorNum() {
        return currentFloorNum;
    }

    public void setCurrentFloorNum(String currentFloorNum) {
        this.currentFloorNum = currentFloorNum;
    }

    public String getDecorateTypeDesc() {
        return decorateTypeDesc;
    }

    public void setDecorateTypeDesc(String decorateTypeDesc) {
        this.decorateTypeDesc = decorateTypeDesc;
    }

    public String getDelState() {
        return delState;
    }

    public void setDelState(String delState) {
        this.delState = delState;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getOfficesTypeDesc() {
        return officesTypeDesc;
    }

    public void setOfficesTypeDesc(String officesTypeDesc) {
        this.officesTypeDesc = officesTypeDesc;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getPublishStateDesc() {
        return publishStateDesc;
    }

    public void setPublishStateDesc(String publishStateDesc) {
        this.publishStateDesc = publishStateDesc;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getRentTypeDesc() {
        return rentTypeDesc;
    }

    public void setRentTypeDesc(String rentTypeDesc) {
        this.rentTypeDesc = rentTypeDesc;
    }

    public String getRentalType() {
        return rentalType;
    }

    public void setRentalType(String rentalType) {
        this.rentalType = rentalType;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public String getSharding_id() {
        return sharding_id;
    }

    public void setSharding_id(String sharding_id) {
        this.sharding_id = sharding_id;
    }

    public int getSqlEnd() {
        return sqlEnd;
    }

    public void setSqlEnd(int sqlEnd) {
        this.sqlEnd = sqlEnd;
    }

    public int getSqlStart() {
        return sqlStart;
    }

    public void setSqlStart(int sqlStart) {
        this.sqlStart = sqlStart;
    }

    public String getStoreState() {
        return storeState;
    }

    public void setStoreState(String storeState) {
        this.storeState = storeState;
    }

    public String getStoreTypeDesc() {
        return storeTypeDesc;
    }

    public void setStoreTypeDesc(String storeTypeDesc) {
        this.storeTypeDesc = storeTypeDesc;
    }

    public String getTotalFloorNum() {
        return totalFloorNum;
    }

    public void setTotalFloorNum(String totalFloorNum) {
        this.totalFloorNum = totalFloorNum;
    }

    public int getTotalPriceMax() {
        return totalPriceMax;
    }

    public void setTotalPriceMax(int totalPriceMax) {
        this.totalPriceMax = totalPriceMax;
    }

    public int getTotalPriceMin() {
        return totalPriceMin;
    }

    public void setTotalPriceMin(int totalPriceMin) {
        this.totalPriceMin = totalPriceMin;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictDesc() {
        return districtDesc;
    }

    public void setDistrictDesc(String districtDesc) {
        this.districtDesc = districtDesc;
    }

    public String getDistrictSub() {
        return districtSub;
    }

    public void setDistrictSub(String districtSub) {
        this.districtSub = districtSub;
    }

    public String getDistrictSubDesc() {
        return districtSubDesc;
    }

    public void setDistrictSubDesc(String districtSubDesc) {
        this.districtSubDesc = districtSubDesc;
    }

    /**
     * Returns the stored list reference itself. Adding or removing elements through the result
     * changes this bean's list directly.
     */
    public List<HouseImgsBean> getHouseImgs() {
        return houseImgs;
    }

    /**
     * Stores the given list reference without copying it. Later changes to the caller's list show
     * up here, and passing null clears the images.
     */
    public void setHouseImgs(List<HouseImgsBean> houseImgs) {
        this.houseImgs = houseImgs;
    }

    /**
     * Static nested class, so image records can be created and used without any HouseSourceBean
     * instance. Each one carries its own id, timestamps and paging fields.
     */
    public static class HouseImgsBean {

        /**
         * checkState, delState and imgType are Strings holding codes exactly as set. imgTypeDesc
         * is a separate field and is not derived from imgType.
         */
        private String checkState;
        private long createTime;
        private String delState;
        private String id;
        /**
         * imgSrc is a plain String with no format check, so an empty or malformed value passes
         * through unchanged.
         */
        private String imgSrc;
        private String imgType;
        private String imgTypeDesc;
        /**
         * These paging ints share their names with the enclosing class's fields but are separate
         * values. Setting them on one object never affects the other.
         */
        private int limit;
        private int pages;
        private int pagesize;
        /**
         * relateId is only a String. No code here links it to the enclosing listing's id, so any
         * matching is left to whoever uses these beans.
         */
        private String relateId;
        private String sharding_id;
        private int sqlEnd;
        private int sqlStart;
        private long updateTime;

        public String getCheckState() {
            return checkState;
        }

        public void setCheckState(String checkState) {
            this.checkState = checkState;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDelState() {
            return delState;
        }

        public void setDelState(String delState) {
            this.delState = delState;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public String getImgTypeDesc() {
            return imgTypeDesc;
        }

        public void setImgTypeDesc(String imgTypeDesc) {
            this.imgTypeDesc = imgTypeDesc;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public String getRelateId() {
            return relateId;
        }

        public void setRelateId(String relateId) {
            this.relateId = relateId;
        }

        public String getSharding_id() {
            return sharding_id;
        }

        public void setSharding_id(String sharding_id) {
            this.sharding_id = sharding_id;
        }

        public int getSqlEnd() {
            return sqlEnd;
        }

        public void setSqlEnd(int sqlEnd) {
            this.sqlEnd = sqlEnd;
        }

        public int getSqlStart() {
            return sqlStart;
        }

        public void setSqlStart(int sqlStart) {
            this.sqlStart = sqlStart;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
