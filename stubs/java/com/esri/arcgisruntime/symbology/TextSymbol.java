// Stand-in for the map SDK's symbology (outside code that no registry serves): symbols keep their settings; nothing is drawn.
package com.esri.arcgisruntime.symbology;

public class TextSymbol extends Symbol {
    public enum HorizontalAlignment { LEFT, CENTER, RIGHT, JUSTIFY }

    public enum VerticalAlignment { TOP, MIDDLE, BASELINE, BOTTOM }

    private float size;
    private String text;
    private int color;
    private int backgroundColor;
    private int haloColor;
    private float haloWidth;
    private int outlineColor;
    private float offsetY;

    public TextSymbol() {
    }

    /**
     * This stub drops both alignments, unlike the SDK's TextSymbol, which keeps them and returns
     * them from getters.
     */
    public TextSymbol(int size, String text, int color, HorizontalAlignment horizontalAlignment,
                      VerticalAlignment verticalAlignment) {
        this.size = size;
        this.text = text;
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * This stub has no setText, unlike the SDK's class, so the text stays as the constructor gave
     * it, or null after the no-argument constructor.
     */
    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getHaloColor() {
        return haloColor;
    }

    public void setHaloColor(int haloColor) {
        this.haloColor = haloColor;
    }

    public float getHaloWidth() {
        return haloWidth;
    }

    public void setHaloWidth(float haloWidth) {
        this.haloWidth = haloWidth;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
