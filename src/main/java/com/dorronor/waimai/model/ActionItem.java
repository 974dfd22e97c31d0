package com.dorronor.waimai.model;

/**
 * One row of BottomChoiceDialog: its title (a string resource or plain text), colour and the
 * type handed to the listener.
 */
public class ActionItem {
    private int titleResId;
    private String titleStr;
    private int titleColorResId;
    private String type;

    public ActionItem(int titleResId, String titleStr, int titleColorResId, String type) {
        this.titleResId = titleResId;
        this.titleStr = titleStr;
        this.titleColorResId = titleColorResId;
        this.type = type;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public int getTitleColorResId() {
        return titleColorResId;
    }

    public String getType() {
        return type;
    }
}
