/*
 * Plain data holder for one list row, filled through setters and read back by the code that shows
 * it. Every field stays null or 0 until it is set. Nothing is checked or converted here, so
 * callers parse image and color themselves.
 */
package com.norrevik.imagecollagemaker.model;

/**
 * One row of a list screen. image and color hold a resource id or a colour as a decimal string, or
 * a picked image's URI; imgselector is the row image's width in pixels (105 marks a size row).
 */
public class CollageList {
    private String image;
    private String color;
    private String name;
    private String ratio;
    private int imgselector;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getImgselector() {
        return imgselector;
    }

    public void setImgselector(int imgselector) {
        this.imgselector = imgselector;
    }
}
