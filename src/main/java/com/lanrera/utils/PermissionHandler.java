/*
 * Holds a lazily created shared instance, exposed through the public mInstance field and through
 * getInstance.
 */
package com.lanrera.utils;

public class PermissionHandler {
    public static PermissionHandler mInstance;

    public static PermissionHandler getInstance(){
        if(mInstance == null){
            mInstance = new PermissionHandler();
        }

        return mInstance;
    }

    public static void checkPhoneState(){
    }

}
