/*
 * Holds two flags, an integer duration and a PIN string as a Serializable value object, each field
 * read and written only through its paired getter and setter.
 */
package com.soundcloud.android.crop;

import java.io.Serializable;

public class ImageProperties implements Serializable {


    private boolean makeSecret;
    private boolean selfDestruct;
    /**
     * Starts at 0 until setDuation is called, and no range is checked.
     */
    private int duation;
    /**
     * Stays null until set.
     */
    private String userPin;


    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String user_pin) {
        this.userPin = user_pin;
    }


    public int getDuation() { return duation;
    }

    public void setDuation(int durr) { this.duation = durr; }


    public boolean isMakeSecret()    { return    makeSecret;    }

    public void setMakeSecret(boolean makeSecret)   {
        this.makeSecret = makeSecret;
    }


    public boolean isSelfDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(boolean selfDestruct)  {  this.selfDestruct = selfDestruct; }
}
