package com.dev.mk.rizal_cell_kendari.object;

/**
 * One feedback message of the "kritiksaran" node; it is only written, so it has getters only.
 */
public class PesanKritikSaran {
    String id, name, phone, message, datetime;

    /**
     * No empty constructor, so this class can be written but not read back with getValue. The
     * getters name the stored keys id, name, phone, message and datetime.
     */
    public PesanKritikSaran(String id, String name, String phone, String message, String datetime) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.message = message;
        this.datetime = datetime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }

    public String getDatetime() {
        return datetime;
    }
}
