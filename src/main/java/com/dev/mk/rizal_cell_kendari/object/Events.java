package com.dev.mk.rizal_cell_kendari.object;

/**
 * One event of the "createEvents" node; img_link may be absent for an event without a picture.
 */
public class Events {
    /**
     * Field names are the database child names; renaming one breaks the mapping.
     */
    String img_link, title, desc, datetime;

    /**
     * Needed by DataSnapshot.getValue to build an instance.
     */
    public Events() {
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
