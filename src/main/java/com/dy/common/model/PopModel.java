package com.dy.common.model;

/**
 * One row of a pick-one popup list: the label shown, the value it stands for and whether it is the
 * current choice.
 */
public class PopModel {
    private String name;
    private String value;
    private boolean selected;

    public PopModel(String name, String value, boolean selected) {
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
