package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiSearch (the AMap SDK is not served here; it asks AMap's servers): a
 * keyword search answers, on the main thread with code 1000, with the known places
 * (com/amap/api/services/core/places.json) whose name or address holds the keyword, one page of
 * the query's page size at its page number (from 0).
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : Places.all()) {
            // Category and city are ignored and the test is plain case-sensitive substring
            // matching, unlike AMap, whose servers run the keyword search within the query's city
            // and category.
            if (item.getTitle().contains(query.getQueryString()) || item.getSnippet().contains(query.getQueryString())) {
                found.add(item);
            }
        }
        int from = Math.min(found.size(), query.getPageNum() * query.getPageSize());
        int to = Math.min(found.size(), from + query.getPageSize());
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }
}
