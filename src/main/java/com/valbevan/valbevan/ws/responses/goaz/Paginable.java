package com.valbevan.valbevan.ws.responses.goaz;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One page of a list: the items in "result", the page number (from 1), the page size asked for
 * ("limit") and the total number of items over all pages ("count").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paginable<T> {

    public static final int PAGE_DEFAULT_SIZE = 20;

    private ArrayList<T> result;
    private int page;
    private int limit;
    private int count;

    public ArrayList<T> getResult() {
        return result;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public int getCount() {
        return count;
    }

    public void clear() {
        if (result != null)
            result.clear();
    }
}
