/*
 * Plain data holder that pairs a name with a rek string, built empty or with both values, and read
 * or replaced through getters and setters.
 */
package com.dev.mk.rizal_cell_kendari.object;

public class Bank {
    String name, rek;

    public Bank() {
    }

    public Bank(String name, String rek) {
        this.name = name;
        this.rek = rek;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRek() {
        return rek;
    }

    public void setRek(String rek) {
        this.rek = rek;
    }
}
