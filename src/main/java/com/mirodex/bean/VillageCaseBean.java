/*
 * Holds one list entry as plain mutable fields set and read through one setter and one getter per
 * field, with no validation or derived values. Unset strings read as null and unset counts read as
 * 0. coverImg and pinyin are not in the sample record above, so a source without them leaves those
 * fields null.
 */
package com.mirodex.bean;

/**
 * 小区案例列表
 */
public class VillageCaseBean {
    /**
     * baseName : 澳门城市花园
     * caseNum : 20
     * id : 1466559258268142lvqs0Ln2Jc7vFhGUx
     * indexUrl : css/ca2/1b5f5251040e473f99d9faab826155b62.html
     * theWholeCommentNum : 0
     * theWholeRowseNum : 3
     */

    private String baseName;
    /**
     * An int that defaults to 0, so "no value given" and "zero" look the same to callers.
     */
    private int caseNum;
    private String coverImg;
    private String id;
    /**
     * The sample holds a relative path; nothing here adds a host or base path to it.
     */
    private String indexUrl;
    private int theWholeCommentNum;
    private int theWholeRowseNum;
    /**
     * Stored as given; this class does not derive it from baseName.
     */
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getTheWholeCommentNum() {
        return theWholeCommentNum;
    }

    public void setTheWholeCommentNum(int theWholeCommentNum) {
        this.theWholeCommentNum = theWholeCommentNum;
    }

    public int getCaseNum() {
        return caseNum;
    }

    public void setCaseNum(int caseNum) {
        this.caseNum = caseNum;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTheWholeRowseNum() {
        return theWholeRowseNum;
    }

    public void setTheWholeRowseNum(int theWholeRowseNum) {
        this.theWholeRowseNum = theWholeRowseNum;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }
}
