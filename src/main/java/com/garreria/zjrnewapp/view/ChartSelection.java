/*
 * Holds one process-wide list of selected point indexes in a static field, written by
 * setSelectedIndexes and read by getSelectedIndexes, so every caller shares the same list.
 */
package com.garreria.zjrnewapp.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图当前选中的点，LineCircleChart按这里的位置画出选中圆点和标记
 */
public class ChartSelection {

    private static final List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Takes a copy, so the caller may clear and refill its own list afterwards.
     */
    public static void setSelectedIndexes(List<Integer> indexes) {
        selectedIndexes.clear();
        if (indexes != null) {
            selectedIndexes.addAll(indexes);
        }
    }

    public static List<Integer> getSelectedIndexes() {
        // Hands back the held list itself, not a copy, so changes made through it are seen by
        // every later reader.
        return selectedIndexes;
    }
}
