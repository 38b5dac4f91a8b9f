/*
 * Groups many lists of ItemBean entries, each entry a short key paired with a display value, plus
 * three nested beans that split further lists under fixed field names. Every field is private with
 * only a getter and no setter, so the class never fills or checks anything itself. Any list or
 * nested bean may therefore be null until something outside assigns it. The class keeps no link
 * between a top-level list and the nested beans; callers pick each list by its getter.
 */
package com.mirodex.bean;

import java.util.List;

public class VillageConditionBean {
    /**
     * None of these lists is created here, so each getter returns null when its list was never
     * filled, and an empty list stays empty rather than becoming null.
     */
    private List<ItemBean> distances;
    private List<ItemBean> districts;
    private List<ItemBean> lines;
    private List<ItemBean> functionalAreas;
    private List<ItemBean> hotLandMarks;
    private List<ItemBean> tradeAreas;
    private List<ItemBean> unlimiteds;
    private List<ItemBean> avgPrice;
    private List<ItemBean> totalPrice;
    private List<ItemBean> roomType;
    private List<ItemBean> acreage;
    private List<ItemBean> propertyType;
    private List<ItemBean> propertyRightYear;
    private List<ItemBean> sellState;
    private List<ItemBean> specialType;
    private List<ItemBean> resTypes;
    private List<ItemBean> decorations;
    private List<ItemBean> developers;
    private List<ItemBean> openTimes;
    private List<ItemBean> propertyRights;
    private List<ItemBean> houseSourceFroms;
    /**
     * These three nested beans hold several named lists in place of one list; like the lists, they
     * stay null until assigned.
     */
    private DistrictSubsBean districtSubs;
    private StationsBean stations;
    private SubTradeAreasBean subTradeAreas;

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that adds to or removes
     * from it changes this bean.
     */
    public List<ItemBean> getDistances() {
        return distances;
    }

    public List<ItemBean> getDistricts() {
        return districts;
    }

    public List<ItemBean> getLines() {
        return lines;
    }

    public List<ItemBean> getFunctionalAreas() {
        return functionalAreas;
    }

    public List<ItemBean> getHotLandMarks() {
        return hotLandMarks;
    }

    public List<ItemBean> getTradeAreas() {
        return tradeAreas;
    }

    public List<ItemBean> getUnlimiteds() {
        return unlimiteds;
    }

    public List<ItemBean> getAvgPrice() {
        return avgPrice;
    }

    public List<ItemBean> getTotalPrice() {
        return totalPrice;
    }

    public List<ItemBean> getRoomType() {
        return roomType;
    }

    public List<ItemBean> getAcreage() {
        return acreage;
    }

    public List<ItemBean> getPropertyType() {
        return propertyType;
    }

    public List<ItemBean> getPropertyRightYear() {
        return propertyRightYear;
    }

    public List<ItemBean> getSellState() {
        return sellState;
    }

    public List<ItemBean> getSpecialType() {
        return specialType;
    }

    public List<ItemBean> getResTypes() {
        return resTypes;
    }

    public List<ItemBean> getDecorations() {
        return decorations;
    }

    public List<ItemBean> getDevelopers() {
        return developers;
    }

    public List<ItemBean> getOpenTimes() {
        return openTimes;
    }

    public List<ItemBean> getPropertyRights() {
        return propertyRights;
    }

    public List<ItemBean> getHouseSourceFroms() {
        return houseSourceFroms;
    }

    public DistrictSubsBean getDistrictSubs() {
        return districtSubs;
    }

    public StationsBean getStations() {
        return stations;
    }

    public SubTradeAreasBean getSubTradeAreas() {
        return subTradeAreas;
    }

    /**
     * One option: shortKey and value are both plain strings, only read here, and nothing checks
     * that either is present or that keys are unique within a list.
     */
    public static class ItemBean {
        private String shortKey;
        private String value;

        public String getShortKey() {
            return shortKey;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds one ItemBean list per fixed field name, from a002 to a017 without a008, plus a099.
     * Data under any other name has no field to land in, and each getter hands back its field's
     * list or null.
     */
    public static class DistrictSubsBean {
        private List<ItemBean> a002;
        private List<ItemBean> a003;
        private List<ItemBean> a004;
        private List<ItemBean> a005;
        private List<ItemBean> a006;
        private List<ItemBean> a007;
        private List<ItemBean> a009;
        private List<ItemBean> a010;
        private List<ItemBean> a011;
        private List<ItemBean> a012;
        private List<ItemBean> a013;
        private List<ItemBean> a014;
        private List<ItemBean> a015;
        private List<ItemBean> a016;
        private List<ItemBean> a017;
        private List<ItemBean> a099;

        public List<ItemBean> getA002() {
            return a002;
        }

        public List<ItemBean> getA003() {
            return a003;
        }

        public List<ItemBean> getA004() {
            return a004;
        }

        public List<ItemBean> getA005() {
            return a005;
        }

        public List<ItemBean> getA006() {
            return a006;
        }

        public List<ItemBean> getA007() {
            return a007;
        }

        public List<ItemBean> getA009() {
            return a009;
        }

        public List<ItemBean> getA010() {
            return a010;
        }

        public List<ItemBean> getA011() {
            return a011;
        }

        public List<ItemBean> getA012() {
            return a012;
        }

        public List<ItemBean> getA013() {
            return a013;
        }

        public List<ItemBean> getA014() {
            return a014;
        }

        public List<ItemBean> getA015() {
            return a015;
        }

        public List<ItemBean> getA016() {
            return a016;
        }

        public List<ItemBean> getA017() {
            return a017;
        }

        public List<ItemBean> getA099() {
            return a099;
        }
    }

    /**
     * Same pattern with eleven fields, x001 to x012 without x004; each getter returns its field's
     * list or null.
     */
    public static class StationsBean {
        private List<ItemBean> x001;
        private List<ItemBean> x002;
        private List<ItemBean> x003;
        private List<ItemBean> x005;
        private List<ItemBean> x006;
        private List<ItemBean> x007;
        private List<ItemBean> x008;
        private List<ItemBean> x009;
        private List<ItemBean> x010;
        private List<ItemBean> x011;
        private List<ItemBean> x012;

        public List<ItemBean> getX001() {
            return x001;
        }

        public List<ItemBean> getX002() {
            return x002;
        }

        public List<ItemBean> getX003() {
            return x003;
        }

        public List<ItemBean> getX005() {
            return x005;
        }

        public List<ItemBean> getX006() {
            return x006;
        }

        public List<ItemBean> getX007() {
            return x007;
        }

        public List<ItemBean> getX008() {
            return x008;
        }

        public List<ItemBean> getX009() {
            return x009;
        }

        public List<ItemBean> getX010() {
            return x010;
        }

        public List<ItemBean> getX011() {
            return x011;
        }

        public List<ItemBean> getX012() {
            return x012;
        }
    }

    /**
     * Same pattern with four fields, m0001 to m0003 and m0005; there is no field for m0004.
     */
    public static class SubTradeAreasBean {
        private List<ItemBean> m0001;
        private List<ItemBean> m0002;
        private List<ItemBean> m0003;
        private List<ItemBean> m0005;

        public List<ItemBean> getM0001() {
            return m0001;
        }

        public List<ItemBean> getM0002() {
            return m0002;
        }

        public List<ItemBean> getM0003() {
            return m0003;
        }

        public List<ItemBean> getM0005() {
            return m0005;
        }
    }
}
