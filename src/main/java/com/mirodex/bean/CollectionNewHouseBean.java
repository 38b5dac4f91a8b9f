/*
 * Holds a response envelope made of a message, a success flag and a list of records, where each
 * record is a flat set of properties plus one nested image record. No logic runs here: every
 * method either returns or replaces a single field, so values pass through unchanged and a getter
 * hands back the very reference its setter received. A fresh object holds null references, false
 * and zeros, and no call order is enforced, so any getter may still return its default. The
 * envelope holds the list, and each DataBean holds one UnitImgBean reference; nothing links a
 * record back to its envelope or an image back to its record.
 */
package com.mirodex.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one is the only way to create an instance;
 * every field then stays at its default until the matching setter is called. Under the JavaBean
 * naming rule the accessor pairs expose three properties named msg, success and data.
 */
public class CollectionNewHouseBean {

    /**
     * Null on a new instance; nothing here checks or trims the text, so an empty string and null
     * remain distinct values a reader must both allow for.
     */
    private String msg;
    /**
     * A primitive, so an envelope whose setter was never called reports false, and that unset
     * state cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * Null until setData runs. An empty list and a null list are different states, so code that
     * iterates the records should check for null before looping, or it will throw a
     * NullPointerException on an unfilled envelope.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, and the JavaBean rule still
     * maps it to the property name success; renaming it to getSuccess would keep that property
     * name, but renaming the field alone would not change the accessor.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes what this envelope holds, and a second call sees those edits.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getData; passing null clears the records back to the unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a record is created with new CollectionNewHouseBean.DataBean() and needs
     * no enclosing envelope instance. It has only the implicit no-arg constructor, so the
     * reference fields start null and the numeric fields start at zero.
     */
    public static class DataBean {

        /**
         * Fields typed Object accept any value, so a reader must test with instanceof before
         * casting; a direct cast to the wrong type throws ClassCastException at run time rather
         * than failing at compile time.
         */
        private Object bind;
        /**
         * Most properties here come paired with a field of the same name plus the suffix
         * Expression, always typed Object. districtName, hasDec, houseAddress, housestylename,
         * housetypename, maxFloor, showTitle, showTotalPrice and unitImg have no such twin.
         * Setting one member of a pair never touches the other.
         */
        private Object bindExpression;
        /**
         * building, buildingId and buildingShow are three separate String fields; no method
         * derives one from another, so changing building leaves the other two as they were.
         */
        private String building;
        /**
         * Typed Object while predictedArea below is a double, so code that compares the two areas
         * has to unwrap this one first, for example by checking instanceof Number and calling
         * doubleValue.
         */
        private Object buildingArea;
        private Object buildingAreaExpression;
        private Object buildingExpression;
        private String buildingId;
        private Object buildingIdExpression;
        private String buildingShow;
        private Object buildingShowExpression;
        private Object colHousingTypeId;
        private Object colHousingTypeIdExpression;
        private Object collectionCount;
        private Object collectionCountExpression;
        private Object collectionCountSet;
        private Object collectionCountSetExpression;
        /**
         * Held as a long, so values beyond the int range fit without overflow. A record whose
         * setter was never called reads 0 here, and 0 is indistinguishable from a real stored
         * zero.
         */
        private long completeTime;
        private Object completeTimeExpression;
        /**
         * Like the other long time fields in this record, this defaults to 0 when unset;
         * createTime, gmtCreated, issueTime, updateTime and gmtModified are independent fields
         * that no method keeps in step.
         */
        private long createTime;
        private Object createTimeExpression;
        private Object createdBy;
        private Object createdByExpression;
        private Object decoratePrice;
        private Object decoratePriceExpression;
        private Object delState;
        private Object delStateExpression;
        private Object discount;
        private Object discountExpression;
        private String districtName;
        private Object flashSet;
        private Object flashSetExpression;
        /**
         * An int while maxFloor is a String, so comparing them needs a parse: with floor 12 and
         * maxFloor "30", Integer.parseInt("30") gives 30 and 12 is lower, but a non-numeric
         * maxFloor makes parseInt throw NumberFormatException.
         */
        private int floor;
        private Object floorExpression;
        private long gmtCreated;
        private Object gmtCreatedExpression;
        private long gmtModified;
        private Object gmtModifiedExpression;
        /**
         * A String, not a boolean, so any test on it has to compare text values, and a null must
         * be handled before calling equals on it.
         */
        private String hasDec;
        private String houseAddress;
        private Object houseRecommended;
        private Object houseRecommendedExpression;
        private Object houseSummary;
        private Object houseSummaryExpression;
        private Object houseTitle;
        private Object houseTitleExpression;
        private String housestylename;
        private String housetypename;
        /**
         * This record's own id; the nested UnitImgBean carries a separate id field of the same
         * type, and neither setter copies its value into the other.
         */
        private String id;
        private Object idExpression;
        private String isSaleStatusShield;
        private Object isSaleStatusShieldExpression;
        /**
         * Both this field and isSaleStatusShield are Strings despite the is prefix in their names,
         * so their getters are ordinary String properties and not boolean flags.
         */
        private String isShield;
        private Object isShieldExpression;
        private long issueTime;
        private Object issueTimeExpression;
        private Object label;
        private Object labelExpression;
        private Object labelIds;
        private Object labelIdsExpression;
        private String linkUrl;
        private Object linkUrlExpression;
        private String location;
        private Object locationExpression;
        private String manual;
        private Object manualExpression;
        /**
         * Text, not a number; see floor above for the parse step needed before any numeric
         * comparison between the two.
         */
        private String maxFloor;
        private String modifiedBy;
        private Object modifiedByExpression;
        private Object preOrderCount;
        private Object preOrderCountExpression;
        private Object preOrderCountSet;
        private Object preOrderCountSetExpression;
        private String preSalePermit;
        private Object preSalePermitExpression;
        /**
         * A double, so the value is stored in binary floating point: 89.5 is held exactly, but a
         * value like 89.1 is only approximated. Comparisons should use a tolerance rather than ==,
         * and the unset default is 0.0.
         */
        private double predictedArea;
        private Object predictedAreaExpression;
        /**
         * An int, so the largest storable value is 2147483647; a caller holding a long must narrow
         * it before calling setPrice, and values beyond that range wrap around. The default when
         * unset is 0.
         */
        private int price;
        private Object priceExpression;
        private Object priceImg;
        private Object priceImgExpression;
        private String projectName;
        private Object projectNameExpression;
        private String projectNumber;
        private Object projectNumberExpression;
        private Object propertySubName;
        private Object propertySubNameExpression;
        private Object propertySubType;
        private Object propertySubTypeExpression;
        private String propertyType;
        private Object propertyTypeExpression;
        private Object recommendReason;
        private Object recommendReasonExpression;
        private Object recommendedByResidential;
        private Object recommendedByResidentialExpression;
        private Object recordInstruction;
        private Object recordInstructionExpression;
        private String residentialInfoFrontId;
        private Object residentialInfoFrontIdExpression;
        private String residentialInfoFrontName;
        private Object residentialInfoFrontNameExpression;
        private String residentialInfoUnitId;
        private Object residentialInfoUnitIdExpression;
        private String residentialSubId;
        private Object residentialSubIdExpression;
        private String residentialSubName;
        private Object residentialSubNameExpression;
        private String room;
        private Object roomExpression;
        private Object roomShow;
        private Object roomShowExpression;
        private String saleStatus;
        private Object saleStatusExpression;
        private String saleStatusShow;
        private Object saleStatusShowExpression;
        private Object saleTime;
        private Object saleTimeExpression;
        private Object secondKill;
        private Object secondKillExpression;
        private Object service;
        private Object serviceExpression;
        private Object shardingId;
        private Object shardingIdExpression;
        private Object shareScale;
        private Object shareScaleExpression;
        private String showTitle;
        /**
         * Separate from the int totalPrice below, and neither setter updates the other; for
         * example, setTotalPrice(150) leaves this text unchanged, so both must be set when they
         * are meant to agree.
         */
        private String showTotalPrice;
        /**
         * Same int range and zero default as price; no method here computes it from price or from
         * any area.
         */
        private int totalPrice;
        private Object totalPriceExpression;
        private String unit;
        private Object unitExpression;
        private Object unitId;
        private Object unitIdExpression;
        /**
         * A single nested image record rather than a list. It is null until setUnitImg is called,
         * so a chained call such as getUnitImg().getImg_src() throws NullPointerException on a
         * record that has no image.
         */
        private UnitImgBean unitImg;
        private Object unitShow;
        private Object unitShowExpression;
        /**
         * Defaults to 0 when unset, like the other long time fields; it is held independently of
         * the updateTimeExpression twin declared next.
         */
        private long updateTime;
        private Object updateTimeExpression;

        public Object getCollectionCountSet() {
            return collectionCountSet;
        }

        public void setCollectionCountSet(Object collectionCountSet) {
            this.collectionCountSet = collectionCountSet;
        }

        public Object getRecommendReasonExpression() {
            return recommendReasonExpression;
        }

        public void setRecommendReasonExpression(Object recommendReasonExpression) {
            this.recommendReasonExpression = recommendReasonExpression;
        }

        public Object getBuildingArea() {
            return buildingArea;
        }

        public void setBuildingArea(Object buildingArea) {
            this.buildingArea = buildingArea;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public Object getBuildingExpression() {
            return buildingExpression;
        }

        public void setBuildingExpression(Object buildingExpression) {
            this.buildingExpression = buildingExpression;
        }

        public String getHasDec() {
            return hasDec;
        }

        public void setHasDec(String hasDec) {
            this.hasDec = hasDec;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public Object getBind() {
            return bind;
        }

        public void setBind(Object bind) {
            this.bind = bind;
        }

        public Object getIdExpression() {
            return idExpression;
        }

        public void setIdExpression(Object idExpression) {
            this.idExpression = idExpression;
        }

        public Object getLabelIds() {
            return labelIds;
        }

        public void setLabelIds(Object labelIds) {
            this.labelIds = labelIds;
        }

        public Object getRoomExpression() {
            return roomExpression;
        }

        public void setRoomExpression(Object roomExpression) {
            this.roomExpression = roomExpression;
        }

        /**
         * Returns 0 for a record whose price was never set, so a zero here does not by itself show
         * that a price was supplied.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getResidentialSubId() {
            return residentialSubId;
        }

        public void setResidentialSubId(String residentialSubId) {
            this.residentialSubId = residentialSubId;
        }

        public Object getShareScale() {
            return shareScale;
        }

        public void setShareScale(Object shareScale) {
            this.shareScale = shareScale;
        }

        public Object getDecoratePriceExpression() {
            return decoratePriceExpression;
        }

        public void setDecoratePriceExpression(Object decoratePriceExpression) {
            this.decoratePriceExpression = decoratePriceExpression;
        }

        public Object getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(Object houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRecordInstructionExpression() {
            return recordInstructionExpression;
        }

        public void setRecordInstructionExpression(Object recordInstructionExpression) {
            this.recordInstructionExpression = recordInstructionExpression;
        }

        public Object getDelStateExpression() {
            return delStateExpression;
        }

        public void setDelStateExpression(Object delStateExpression) {
            this.delStateExpression = delStateExpression;
        }

        public Object getRecordInstruction() {
            return recordInstruction;
        }

        public void setRecordInstruction(Object recordInstruction) {
            this.recordInstruction = recordInstruction;
        }

        /**
         * Returns 0 when completeTime was never set; callers that treat 0 as a real time will
         * misread an unfilled record.
         */
        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public Object getPropertySubName() {
            return propertySubName;
        }

        public void setPropertySubName(Object propertySubName) {
            this.propertySubName = propertySubName;
        }

        public Object getUnitShowExpression() {
            return unitShowExpression;
        }

        public void setUnitShowExpression(Object unitShowExpression) {
            this.unitShowExpression = unitShowExpression;
        }

        public Object getResidentialInfoFrontNameExpression() {
            return residentialInfoFrontNameExpression;
        }

        public void setResidentialInfoFrontNameExpression(Object residentialInfoFrontNameExpression) {
            this.residentialInfoFrontNameExpression = residentialInfoFrontNameExpression;
        }

        public Object getUnitShow() {
            return unitShow;
        }

        public void setUnitShow(Object unitShow) {
            this.unitShow = unitShow;
        }

        /**
         * Returns 0.0 when unset; see the field note on floating-point comparison.
         */
        public double getPredictedArea() {
            return predictedArea;
        }

        public void setPredictedArea(double predictedArea) {
            this.predictedArea = predictedArea;
        }

        public Object getFlashSetExpression() {
            return flashSetExpression;
        }

        public void setFlashSetExpression(Object flashSetExpression) {
            this.flashSetExpression = flashSetExpression;
        }

        public Object getLocationExpression() {
            return locationExpression;
        }

        public void setLocationExpression(Object locationExpression) {
            this.locationExpression = locationExpression;
        }

        public Object getCompleteTimeExpression() {
            return completeTimeExpression;
        }

        public void setCompleteTimeExpression(Object completeTimeExpression) {
            this.completeTimeExpression = completeTimeExpression;
        }

        public Object getShardingId() {
            return shardingId;
        }

        public void setShardingId(Object shardingId) {
            this.shardingId = shardingId;
        }

        public Object getSaleStatusExpression() {
            return saleStatusExpression;
        }

        public void setSaleStatusExpression(Object saleStatusExpression) {
            this.saleStatusExpression = saleStatusExpression;
        }

        public Object getSaleStatusShowExpression() {
            return saleStatusShowExpression;
        }

        public void setSaleStatusShowExpression(Object saleStatusShowExpression) {
            this.saleStatusShowExpression = saleStatusShowExpression;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public Object getSaleTimeExpression() {
            return saleTimeExpression;
        }

        public void setSaleTimeExpression(Object saleTimeExpression) {
            this.saleTimeExpression = saleTimeExpression;
        }

        public long getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(long issueTime) {
            this.issueTime = issueTime;
        }

        /**
         * Returns the int total as stored; nothing here reconciles it with showTotalPrice.
         */
        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public Object getShareScaleExpression() {
            return shareScaleExpression;
        }

        public void setShareScaleExpression(Object shareScaleExpression) {
            this.shareScaleExpression = shareScaleExpression;
        }

        public String getManual() {
            return manual;
        }

        public void setManual(String manual) {
            this.manual = manual;
        }

        public Object getGmtModifiedExpression() {
            return gmtModifiedExpression;
        }

        public void setGmtModifiedExpression(Object gmtModifiedExpression) {
            this.gmtModifiedExpression = gmtModifiedExpression;
        }

        public Object getPreOrderCountSet() {
            return preOrderCountSet;
        }

        public void setPreOrderCountSet(Object preOrderCountSet) {
            this.preOrderCountSet = preOrderCountSet;
        }

        public Object getModifiedByExpression() {
            return modifiedByExpression;
        }

        public void setModifiedByExpression(Object modifiedByExpression) {
            this.modifiedByExpression = modifiedByExpression;
        }

        public Object getCreateTimeExpression() {
            return createTimeExpression;
        }

        public void setCreateTimeExpression(Object createTimeExpression) {
            this.createTimeExpression = createTimeExpression;
        }

        public Object getPreOrderCountSetExpression() {
            return preOrderCountSetExpression;
        }

        public void setPreOrderCountSetExpression(Object preOrderCountSetExpression) {
            this.preOrderCountSetExpression = preOrderCountSetExpression;
        }

        public Object getUnitId() {
            return unitId;
        }

        public void setUnitId(Object unitId) {
            this.unitId = unitId;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Object getIssueTimeExpression() {
            return issueTimeExpression;
        }

        public void setIssueTimeExpression(Object issueTimeExpression) {
            this.issueTimeExpression = issueTimeExpression;
        }

        public Object getDiscountExpression() {
            return discountExpression;
        }

        public void setDiscountExpression(Object discountExpression) {
            this.discountExpression = discountExpression;
        }

        public Object getPreOrderCount() {
            return preOrderCount;
        }

        public void setPreOrderCount(Object preOrderCount) {
            this.preOrderCount = preOrderCount;
        }

        public Object getPriceImg() {
            return priceImg;
        }

        public void setPriceImg(Object priceImg) {
            this.priceImg = priceImg;
        }

        public Object getResidentialInfoUnitIdExpression() {
            return residentialInfoUnitIdExpression;
        }

        public void setResidentialInfoUnitIdExpression(Object residentialInfoUnitIdExpression) {
            this.residentialInfoUnitIdExpression = residentialInfoUnitIdExpression;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        /**
         * By the JavaBean rule this exposes the property housetypename, all lower case as written,
         * and the same applies to housestylename; any code that looks properties up by name must
         * use that exact spelling.
         */
        public String getHousetypename() {
            return housetypename;
        }

        public void setHousetypename(String housetypename) {
            this.housetypename = housetypename;
        }

        /**
         * Even with the is in its name this getter returns a String, so under the JavaBean rule
         * the property is named isShield, not shield, and it carries text rather than a true or
         * false value.
         */
        public String getIsShield() {
            return isShield;
        }

        public void setIsShield(String isShield) {
            this.isShield = isShield;
        }

        /**
         * Returns the display text exactly as last set, which may differ from getTotalPrice
         * because the two are never synchronized.
         */
        public String getShowTotalPrice() {
            return showTotalPrice;
        }

        public void setShowTotalPrice(String showTotalPrice) {
            this.showTotalPrice = showTotalPrice;
        }

        public Object getServiceExpression() {
            return serviceExpression;
        }

        public void setServiceExpression(Object serviceExpression) {
            this.serviceExpression = serviceExpression;
        }

        public Object getHouseSummaryExpression() {
            return houseSummaryExpression;
        }

        public void setHouseSummaryExpression(Object houseSummaryExpression) {
            this.houseSummaryExpression = houseSummaryExpression;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getPropertyTypeExpression() {
            return propertyTypeExpression;
        }

        public void setPropertyTypeExpression(Object propertyTypeExpression) {
            this.propertyTypeExpression = propertyTypeExpression;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getResidentialInfoFrontId() {
            return residentialInfoFrontId;
        }

        public void setResidentialInfoFrontId(String residentialInfoFrontId) {
            this.residentialInfoFrontId = residentialInfoFrontId;
        }

        /**
         * Returns the same UnitImgBean instance that was stored, so setters called on the returned
         * object change this record's image as well.
         */
        public UnitImgBean getUnitImg() {
            return unitImg;
        }

        /**
         * Stores the caller's instance without copying; sharing one UnitImgBean between two
         * records means an edit through either record shows in both.
         */
        public void setUnitImg(UnitImgBean unitImg) {
            this.unitImg = unitImg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getBuildingShowExpression() {
            return buildingShowExpression;
        }

        public void setBuildingShowExpression(Object buildingShowExpression) {
            this.buildingShowExpression = buildingShowExpression;
        }

        public Object getSecondKillExpression() {
            return secondKillExpression;
        }

        public void setSecondKillExpression(Object secondKillExpression) {
            this.secondKillExpression = secondKillExpression;
        }

        public Object getIsShieldExpression() {
            return isShieldExpression;
        }

        public void setIsShieldExpression(Object isShieldExpression) {
            this.isShieldExpression = isShieldExpression;
        }

        public Object getPreOrderCountExpression() {
            return preOrderCountExpression;
        }

        public void setPreOrderCountExpression(Object preOrderCountExpression) {
            this.preOrderCountExpression = preOrderCountExpression;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public Object getPropertySubType() {
            return propertySubType;
        }

        public void setPropertySubType(Object propertySubType) {
            this.propertySubType = propertySubType;
        }

        public Object getPropertySubNameExpression() {
            return propertySubNameExpression;
        }

        public void setPropertySubNameExpression(Object propertySubNameExpression) {
            this.propertySubNameExpression = propertySubNameExpression;
        }

        public Object getRecommendedByResidential() {
            return recommendedByResidential;
        }

        public void setRecommendedByResidential(Object recommendedByResidential) {
            this.recommendedByResidential = recommendedByResidential;
        }

        public Object getPriceImgExpression() {
            return priceImgExpression;
        }

        public void setPriceImgExpression(Object priceImgExpression) {
            this.priceImgExpression = priceImgExpression;
        }

        public String getResidentialInfoUnitId() {
            return residentialInfoUnitId;
        }

        public void setResidentialInfoUnitId(String residentialInfoUnitId) {
            this.residentialInfoUnitId = residentialInfoUnitId;
        }

        public Object getLabelExpression() {
            return labelExpression;
        }

        public void setLabelExpression(Object labelExpression) {
            this.labelExpression = labelExpression;
        }

        public Object getGmtCreatedExpression() {
            return gmtCreatedExpression;
        }

        public void setGmtCreatedExpression(Object gmtCreatedExpression) {
            this.gmtCreatedExpression = gmtCreatedExpression;
        }

        public Object getPreSalePermitExpression() {
            return preSalePermitExpression;
        }

        public void setPreSalePermitExpression(Object preSalePermitExpression) {
            this.preSalePermitExpression = preSalePermitExpression;
        }

        public Object getDelState() {
            return delState;
        }

        public void setDelState(Object delState) {
            this.delState = delState;
        }

        public Object getIsSaleStatusShieldExpression() {
            return isSaleStatusShieldExpression;
        }

        public void setIsSaleStatusShieldExpression(Object isSaleStatusShieldExpression) {
            this.isSaleStatusShieldExpression = isSaleStatusShieldExpression;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public Object getResidentialInfoFrontIdExpression() {
            return residentialInfoFrontIdExpression;
        }

        public void setResidentialInfoFrontIdExpression(Object residentialInfoFrontIdExpression) {
            this.residentialInfoFrontIdExpression = residentialInfoFrontIdExpression;
        }

        public Object getDecoratePrice() {
            return decoratePrice;
        }

        public void setDecoratePrice(Object decoratePrice) {
            this.decoratePrice = decoratePrice;
        }

        public Object getHouseSummary() {
            return houseSummary;
        }

        public void setHouseSummary(Object houseSummary) {
            this.houseSummary = houseSummary;
        }

        public String getBuildingShow() {
            return buildingShow;
        }

        public void setBuildingShow(String buildingShow) {
            this.buildingShow = buildingShow;
        }

        public Object getUnitIdExpression() {
            return unitIdExpression;
        }

        public void setUnitIdExpression(Object unitIdExpression) {
            this.unitIdExpression = unitIdExpression;
        }

        public Object getCreatedByExpression() {
            return createdByExpression;
        }

        public void setCreatedByExpression(Object createdByExpression) {
            this.createdByExpression = createdByExpression;
        }

        public Object getHouseTitleExpression() {
            return houseTitleExpression;
        }

        public void setHouseTitleExpression(Object houseTitleExpression) {
            this.houseTitleExpression = houseTitleExpression;
        }

        public Object getBindExpression() {
            return bindExpression;
        }

        public void setBindExpression(Object bindExpression) {
            this.bindExpression = bindExpression;
        }

        public Object getResidentialSubIdExpression() {
            return residentialSubIdExpression;
        }

        public void setResidentialSubIdExpression(Object residentialSubIdExpression) {
            this.residentialSubIdExpression = residentialSubIdExpression;
        }

        public Object getRecommendedByResidentialExpression() {
            return recommendedByResidentialExpression;
        }

        public void setRecommendedByResidentialExpression(Object recommendedByResidentialExpression) {
            this.recommendedByResidentialExpression = recommendedByResidentialExpression;
        }

        public Object getResidentialSubNameExpression() {
            return residentialSubNameExpression;
        }

        public void setResidentialSubNameExpression(Object residentialSubNameExpression) {
            this.residentialSubNameExpression = residentialSubNameExpression;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Object getCollectionCountExpression() {
            return collectionCountExpression;
        }

        public void setCollectionCountExpression(Object collectionCountExpression) {
            this.collectionCountExpression = collectionCountExpression;
        }

        public Object getFlashSet() {
            return flashSet;
        }

        public void setFlashSet(Object flashSet) {
            this.flashSet = flashSet;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public Object getColHousingTypeId() {
            return colHousingTypeId;
        }

        public void setColHousingTypeId(Object colHousingTypeId) {
            this.colHousingTypeId = colHousingTypeId;
        }

        public Object getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(Object collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getSaleStatusShow() {
            return saleStatusShow;
        }

        public void setSaleStatusShow(String saleStatusShow) {
            this.saleStatusShow = saleStatusShow;
        }

        public Object getFloorExpression() {
            return floorExpression;
        }

        public void setFloorExpression(Object floorExpression) {
            this.floorExpression = floorExpression;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public Object getHouseRecommendedExpression() {
            return houseRecommendedExpression;
        }

        public void setHouseRecommendedExpression(Object houseRecommendedExpression) {
            this.houseRecommendedExpression = houseRecommendedExpression;
        }

        public Object getRoomShowExpression() {
            return roomShowExpression;
        }

        public void setRoomShowExpression(Object roomShowExpression) {
            this.roomShowExpression = roomShowExpression;
        }

        public String getPreSalePermit() {
            return preSalePermit;
        }

        public void setPreSalePermit(String preSalePermit) {
            this.preSalePermit = preSalePermit;
        }

        public Object getProjectNumberExpression() {
            return projectNumberExpression;
        }

        public void setProjectNumberExpression(Object projectNumberExpression) {
            this.projectNumberExpression = projectNumberExpression;
        }

        public Object getHouseRecommended() {
            return houseRecommended;
        }

        public void setHouseRecommended(Object houseRecommended) {
            this.houseRecommended = houseRecommended;
        }

        public Object getRecommendReason() {
            return recommendReason;
        }

        public void setRecommendReason(Object recommendReason) {
            this.recommendReason = recommendReason;
        }

        public Object getUnitExpression() {
            return unitExpression;
        }

        public void setUnitExpression(Object unitExpression) {
            this.unitExpression = unitExpression;
        }

        public String getResidentialInfoFrontName() {
            return residentialInfoFrontName;
        }

        public void setResidentialInfoFrontName(String residentialInfoFrontName) {
            this.residentialInfoFrontName = residentialInfoFrontName;
        }

        public Object getSecondKill() {
            return secondKill;
        }

        public void setSecondKill(Object secondKill) {
            this.secondKill = secondKill;
        }

        public Object getPredictedAreaExpression() {
            return predictedAreaExpression;
        }

        public void setPredictedAreaExpression(Object predictedAreaExpression) {
            this.predictedAreaExpression = predictedAreaExpression;
        }

        public Object getRoomShow() {
            return roomShow;
        }

        public void setRoomShow(Object roomShow) {
            this.roomShow = roomShow;
        }

        public Object getSaleTime() {
            return saleTime;
        }

        public void setSaleTime(Object saleTime) {
            this.saleTime = saleTime;
        }

        public Object getLinkUrlExpression() {
            return linkUrlExpression;
        }

        public void setLinkUrlExpression(Object linkUrlExpression) {
            this.linkUrlExpression = linkUrlExpression;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public Object getTotalPriceExpression() {
            return totalPriceExpression;
        }

        public void setTotalPriceExpression(Object totalPriceExpression) {
            this.totalPriceExpression = totalPriceExpression;
        }

        public Object getCollectionCountSetExpression() {
            return collectionCountSetExpression;
        }

        public void setCollectionCountSetExpression(Object collectionCountSetExpression) {
            this.collectionCountSetExpression = collectionCountSetExpression;
        }

        /**
         * Returns the int floor, which is 0 when unset; a record on a real floor 0 and an unfilled
         * record look the same.
         */
        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public Object getUpdateTimeExpression() {
            return updateTimeExpression;
        }

        public void setUpdateTimeExpression(Object updateTimeExpression) {
            this.updateTimeExpression = updateTimeExpression;
        }

        /**
         * Another String-valued getter with an is prefix; the property is isSaleStatusShield and
         * holds text, so compare it with equals after a null check.
         */
        public String getIsSaleStatusShield() {
            return isSaleStatusShield;
        }

        public void setIsSaleStatusShield(String isSaleStatusShield) {
            this.isSaleStatusShield = isSaleStatusShield;
        }

        public Object getPropertySubTypeExpression() {
            return propertySubTypeExpression;
        }

        public void setPropertySubTypeExpression(Object propertySubTypeExpression) {
            this.propertySubTypeExpression = propertySubTypeExpression;
        }

        public String getProjectNumber() {
            return projectNumber;
        }

        public void setProjectNumber(String projectNumber) {
            this.projectNumber = projectNumber;
        }

        /**
         * Returns the raw text; parse it before any arithmetic or numeric comparison with
         * getFloor.
         */
        public String getMaxFloor() {
            return maxFloor;
        }

        public void setMaxFloor(String maxFloor) {
            this.maxFloor = maxFloor;
        }

        public Object getShardingIdExpression() {
            return shardingIdExpression;
        }

        public void setShardingIdExpression(Object shardingIdExpression) {
            this.shardingIdExpression = shardingIdExpression;
        }

        public String getResidentialSubName() {
            return residentialSubName;
        }

        public void setResidentialSubName(String residentialSubName) {
            this.residentialSubName = residentialSubName;
        }

        public String getHousestylename() {
            return housestylename;
        }

        public void setHousestylename(String housestylename) {
            this.housestylename = housestylename;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public Object getLabelIdsExpression() {
            return labelIdsExpression;
        }

        public void setLabelIdsExpression(Object labelIdsExpression) {
            this.labelIdsExpression = labelIdsExpression;
        }

        public Object getBuildingAreaExpression() {
            return buildingAreaExpression;
        }

        public void setBuildingAreaExpression(Object buildingAreaExpression) {
            this.buildingAreaExpression = buildingAreaExpression;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public Object getService() {
            return service;
        }

        public void setService(Object service) {
            this.service = service;
        }

        public Object getColHousingTypeIdExpression() {
            return colHousingTypeIdExpression;
        }

        public void setColHousingTypeIdExpression(Object colHousingTypeIdExpression) {
            this.colHousingTypeIdExpression = colHousingTypeIdExpression;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Object getManualExpression() {
            return manualExpression;
        }

        public void setManualExpression(Object manualExpression) {
            this.manualExpression = manualExpression;
        }

        public Object getPriceExpression() {
            return priceExpression;
        }

        public void setPriceExpression(Object priceExpression) {
            this.priceExpression = priceExpression;
        }

        public Object getBuildingIdExpression() {
            return buildingIdExpression;
        }

        public void setBuildingIdExpression(Object buildingIdExpression) {
            this.buildingIdExpression = buildingIdExpression;
        }

        public Object getProjectNameExpression() {
            return projectNameExpression;
        }

        public void setProjectNameExpression(Object projectNameExpression) {
            this.projectNameExpression = projectNameExpression;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        /**
         * A static nested type inside DataBean, created with new
         * CollectionNewHouseBean.DataBean.UnitImgBean(). Its field and accessor names use
         * underscores, and the JavaBean rule maps getImg_src to the property img_src, so property
         * names match the field names exactly as written.
         */
        public static class UnitImgBean {
            /**
             * As in DataBean, fields typed Object hold any value and need an instanceof check
             * before a cast.
             */
            private Object album_id;
            /**
             * Typed Object here while DataBean.buildingId is a String, so copying a value between
             * them needs a conversion such as String.valueOf, which turns null into the text
             * "null" rather than into a null reference.
             */
            private Object building_id;
            private String check_state;
            /**
             * A long that defaults to 0 when unset; it is separate from DataBean.createTime and is
             * never filled from it.
             */
            private long create_time;
            private String del_flag;
            private String house_type_id;
            private Object icon_type;
            /**
             * Independent of DataBean.id; setting one never changes the other.
             */
            private String id;
            private Object img_desc;
            private String img_name;
            private Object img_order;
            private Object img_signs;
            /**
             * Null until setImg_src runs; a reader needs a null check before using it as a path.
             */
            private String img_src;
            private String img_type;
            private String img_type_desc;
            private Object is_cover;
            private Object olddb_album_id;
            private Object olddb_base_id;
            private Object olddb_image_id;
            private Object olddb_room_id;
            private Object olddb_xqimg_fid;
            private Object olddb_xqimg_id;
            /**
             * residential_id is a String while residential_sub_id is an Object, and
             * DataBean.residentialSubId is a String, so moving a value between the two classes
             * requires a conversion in one direction.
             */
            private String residential_id;
            private Object residential_sub_id;
            /**
             * A String here while DataBean.shardingId is an Object; the two fields are not linked,
             * and copying between them needs an explicit conversion.
             */
            private String sharding_id;
            /**
             * Same long, zero-default rule as create_time above.
             */
            private long update_time;
            private Object url_link;

            /**
             * Returns whatever object was stored, possibly null, so check its type before treating
             * it as text or a number.
             */
            public Object getBuilding_id() {
                return building_id;
            }

            public void setBuilding_id(Object building_id) {
                this.building_id = building_id;
            }

            public Object getImg_desc() {
                return img_desc;
            }

            public void setImg_desc(Object img_desc) {
                this.img_desc = img_desc;
            }

            public Object getOlddb_xqimg_fid() {
                return olddb_xqimg_fid;
            }

            public void setOlddb_xqimg_fid(Object olddb_xqimg_fid) {
                this.olddb_xqimg_fid = olddb_xqimg_fid;
            }

            /**
             * Returns 0 when the time was never set.
             */
            public long getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(long update_time) {
                this.update_time = update_time;
            }

            public Object getOlddb_xqimg_id() {
                return olddb_xqimg_id;
            }

            public void setOlddb_xqimg_id(Object olddb_xqimg_id) {
                this.olddb_xqimg_id = olddb_xqimg_id;
            }

            public Object getImg_order() {
                return img_order;
            }

            public void setImg_order(Object img_order) {
                this.img_order = img_order;
            }

            public String getImg_name() {
                return img_name;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public String getSharding_id() {
                return sharding_id;
            }

            public void setSharding_id(String sharding_id) {
                this.sharding_id = sharding_id;
            }

            public Object getOlddb_base_id() {
                return olddb_base_id;
            }

            public void setOlddb_base_id(Object olddb_base_id) {
                this.olddb_base_id = olddb_base_id;
            }

            public String getHouse_type_id() {
                return house_type_id;
            }

            public void setHouse_type_id(String house_type_id) {
                this.house_type_id = house_type_id;
            }

            /**
             * Returns the image record's own id, not the enclosing DataBean's id.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getIcon_type() {
                return icon_type;
            }

            public void setIcon_type(Object icon_type) {
                this.icon_type = icon_type;
            }

            public String getImg_type() {
                return img_type;
            }

            public void setImg_type(String img_type) {
                this.img_type = img_type;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public Object getUrl_link() {
                return url_link;
            }

            public void setUrl_link(Object url_link) {
                this.url_link = url_link;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String getCheck_state() {
                return check_state;
            }

            public void setCheck_state(String check_state) {
                this.check_state = check_state;
            }

            public Object getOlddb_image_id() {
                return olddb_image_id;
            }

            public void setOlddb_image_id(Object olddb_image_id) {
                this.olddb_image_id = olddb_image_id;
            }

            public String getImg_type_desc() {
                return img_type_desc;
            }

            public void setImg_type_desc(String img_type_desc) {
                this.img_type_desc = img_type_desc;
            }

            public Object getIs_cover() {
                return is_cover;
            }

            public void setIs_cover(Object is_cover) {
                this.is_cover = is_cover;
            }

            public Object getOlddb_room_id() {
                return olddb_room_id;
            }

            public void setOlddb_room_id(Object olddb_room_id) {
                this.olddb_room_id = olddb_room_id;
            }

            /**
             * Returns the stored String reference as is, or null when unset.
             */
            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            public Object getImg_signs() {
                return img_signs;
            }

            public void setImg_signs(Object img_signs) {
                this.img_signs = img_signs;
            }

            /**
             * Returns an Object even though DataBean.getResidentialSubId returns a String, so
             * comparing the two with equals only succeeds when the stored object is itself an
             * equal String.
             */
            public Object getResidential_sub_id() {
                return residential_sub_id;
            }

            public void setResidential_sub_id(Object residential_sub_id) {
                this.residential_sub_id = residential_sub_id;
            }

            public Object getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(Object album_id) {
                this.album_id = album_id;
            }

            public Object getOlddb_album_id() {
                return olddb_album_id;
            }

            public void setOlddb_album_id(Object olddb_album_id) {
                this.olddb_album_id = olddb_album_id;
            }

            /**
             * Returns the stored text or null; there is no default value and no validation.
             */
            public String getResidential_id() {
                return residential_id;
            }

            public void setResidential_id(String residential_id) {
                this.residential_id = residential_id;
            }
        }
    }
}
