package com.sytevo.sytevo.model.base;

import java.io.Serializable;

/**
 * Paging of a list response: the page number and size, the next and last page numbers, and the
 * record counts. next stays 0 on the last page.
 */
public class Page implements Serializable {

    public int number;

    public int size;

    public int next;

    public int last;

    public int count;

    public Integer total;
}
