/*
 * Stores one case's fields as read/write properties: name, house type and detail name, design
 * style, decoration mode, area, price, score, two cover image URLs, an index URL, an id and three
 * int flags. There is no constructor, so each value stays 0, 0.0 or null until its setter is
 * called. No setter checks its input.
 */
package com.mirodex.bean;

public class AllCaseBean {

    /**
     * isTop, isQuintessence and ownerUpload are held as int rather than boolean, so callers
     * compare them against the numbers the data supplies. An unset flag reads as 0.
     */
    private int isTop;
    private int isQuintessence;
    private String indexUrl;
    private String coverImgOrigin;
    /**
     * score is the only floating-point field. price and decArea are ints, so a fractional value
     * cannot be stored in them.
     */
    private double score;
    private String houseTypeDetailName;
    private String designStyle;
    private int decArea;
    private String decMode;
    private int price;
    private String caseName;
    private String houseTypeName;
    /**
     * The two cover URL fields, coverImgOrigin and coverImgDisposeFourThree, are set
     * independently, and neither getter falls back to the other when its own field is null.
     */
    private String coverImgDisposeFourThree;
    private String id;
    private int ownerUpload;

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsQuintessence() {
        return isQuintessence;
    }

    public void setIsQuintessence(int isQuintessence) {
        this.isQuintessence = isQuintessence;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getCoverImgOrigin() {
        return coverImgOrigin;
    }

    public void setCoverImgOrigin(String coverImgOrigin) {
        this.coverImgOrigin = coverImgOrigin;
    }

    /**
     * Returns the stored double unchanged, with no rounding or range check.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getHouseTypeDetailName() {
        return houseTypeDetailName;
    }

    public void setHouseTypeDetailName(String houseTypeDetailName) {
        this.houseTypeDetailName = houseTypeDetailName;
    }

    public String getDesignStyle() {
        return designStyle;
    }

    public void setDesignStyle(String designStyle) {
        this.designStyle = designStyle;
    }

    public int getDecArea() {
        return decArea;
    }

    public void setDecArea(int decArea) {
        this.decArea = decArea;
    }

    public String getDecMode() {
        return decMode;
    }

    public void setDecMode(String decMode) {
        this.decMode = decMode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getCoverImgDisposeFourThree() {
        return coverImgDisposeFourThree;
    }

    public void setCoverImgDisposeFourThree(String coverImgDisposeFourThree) {
        this.coverImgDisposeFourThree = coverImgDisposeFourThree;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOwnerUpload() {
        return ownerUpload;
    }

    public void setOwnerUpload(int ownerUpload) {
        this.ownerUpload = ownerUpload;
    }
}
