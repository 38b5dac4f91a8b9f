/*
 * Wraps one coupon's details in a nested jsonProperty object, read-only. Every detail is a string,
 * stock and stock type included, so any count must be parsed by the reader.
 */
package com.mirodex.bean;

public class CouponBean {
    private JsonPropertyBean jsonProperty;

    public JsonPropertyBean getJsonProperty() {
        return jsonProperty;
    }

    /**
     * The coupon fields: image, stock type, address, goods name, stock and link; each is null when
     * missing.
     */
    public static class JsonPropertyBean {
        private String imgSrc;
        private String stockType;
        private String address;
        private String goodName;
        private String stock;
        private String url;

        public String getImgSrc() {
            return imgSrc;
        }

        public String getStockType() {
            return stockType;
        }

        public String getAddress() {
            return address;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getStock() {
            return stock;
        }

        public String getUrl() {
            return url;
        }
    }
}
