/*
 * Holds a list's paging position: the current page, starting at 1, and the totals the server
 * reports. Screens reset it on refresh, call increment before loading more, decrement after a
 * failed load and update it with each answer's page.
 */
package com.garreria.zjrnewapp.model;

/**
 * Paging
 */
public class PageModel {

    private int currPage = 1;
    private int totalPage;
    private int totalData;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalData() {
        return totalData;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }

    public void resetPage() {
        currPage = 1;
    }

    /**
     * Moves forward only while below totalPage. With totalPage still 0 before any answer, or at
     * page 3 of 3, it returns false and leaves the page unchanged.
     */
    public boolean increment() {
        if (currPage < totalPage) {
            currPage++;
            return true;
        }
        return false;
    }

    /**
     * Steps back from a page that failed to load, so the next increment asks for it again.
     */
    public void decrement() {
        if (currPage > 1) {
            currPage--;
        }
    }

    public void update(PageModel page) {
        // A null page leaves all three values unchanged.
        if (page != null) {
            currPage = page.getCurrPage();
            totalPage = page.getTotalPage();
            totalData = page.getTotalData();
        }
    }
}
