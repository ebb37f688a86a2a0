package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's IMarker (the library is not served here): told which entry is
 * selected.
 */
public interface IMarker {
    /**
     * MPAndroidChart's IMarker also declares offset and draw methods; this stub has only
     * refreshContent.
     */
    void refreshContent(Entry e, Highlight highlight);
}
