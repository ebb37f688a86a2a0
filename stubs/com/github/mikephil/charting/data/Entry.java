package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the library is not served here): one point, x and y, with
 * any object attached to it.
 */
public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
