/*
 * Serializable summary of a rental listing. It holds an id, a title, an estate name, an address
 * and a cover image, plus room, hall and toilet counts, an area, the current and total floor, a
 * price and a specials string. All fields are read-only, and no code inside the class assigns
 * them.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class RentHouseCenterBean implements Serializable {
    private String id;
    private String houseTitle;
    private String residentialName;
    private String houseAddress;
    private String coverImg;
    /**
     * Room, hall, toilet, floor and price values are ints that default to zero, while acreage
     * stays a string as received.
     */
    private int room;
    private int hall;
    private int toilet;
    private String acreage;
    private int currentFloorNum;
    private int totalFloorNum;
    private int price;
    private String houseSpecial;

    public String getId() {
        return id;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getRoom() {
        return room;
    }

    public int getHall() {
        return hall;
    }

    public int getToilet() {
        return toilet;
    }

    public String getAcreage() {
        return acreage;
    }

    public int getCurrentFloorNum() {
        return currentFloorNum;
    }

    public int getTotalFloorNum() {
        return totalFloorNum;
    }

    public int getPrice() {
        return price;
    }

    public String getHouseSpecial() {
        return houseSpecial;
    }
}
