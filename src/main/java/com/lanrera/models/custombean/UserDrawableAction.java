package com.lanrera.models.custombean;

/**
 * One row of the dashboard's navigation drawer: its title and icon drawable.
 */
public class UserDrawableAction {

    private String title;
    private int icon;

    public UserDrawableAction(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
