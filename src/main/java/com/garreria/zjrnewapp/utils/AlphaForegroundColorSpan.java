/*
 * Foreground colour span whose alpha can be changed after it is created, so the same span can fade
 * text between redraws. Only the alpha is replaced; the red, green and blue of the given colour
 * are kept. Its alpha is also written to a Parcel and read back.
 */
package com.garreria.zjrnewapp.utils;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class AlphaForegroundColorSpan extends ForegroundColorSpan {
    /**
     * Defaults to 0, so the text is fully transparent until setAlpha is called; values are
     * expected between 0 and 1.
     */
    private float alpha;

    public AlphaForegroundColorSpan(int foregroundColor) {
        super(foregroundColor);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(computeColor());
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return this.alpha;
    }

    private int computeColor() {
        int color = getForegroundColor();
        // The colour's own alpha is discarded; for example, an alpha of 0.5 gives (int) 127.5,
        // which is 127.
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static final Creator<AlphaForegroundColorSpan> CREATOR = new Creator<AlphaForegroundColorSpan>() {

        @Override
        public AlphaForegroundColorSpan createFromParcel(Parcel source) {
            return new AlphaForegroundColorSpan(source);
        }

        @Override
        public AlphaForegroundColorSpan[] newArray(int size) {
            return new AlphaForegroundColorSpan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // the parcel constructor reads the colour through super(in) before the alpha
        super.writeToParcel(dest, flags);
        dest.writeFloat(alpha);
    }

    protected AlphaForegroundColorSpan(Parcel in) {
        super(in);
        // The float is read last, matching writeToParcel, which writes it after the superclass
        // data.
        this.alpha = in.readFloat();
    }
}
