package com.dorronor.waimai.overlay;

/** How a shop delivers: the label, its colour and the border colour of its tag. */
public class PeiTypeBean {
    private String label;
    private String color;
    private String line_color;

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public String getLine_color() {
        return line_color;
    }
}
