package com.sytevo.sytevo.model;

/**
 * A department found by a search.
 */
public class SearchDepartmentItem {

    public String departmentId;

    public String departmentName;

    public String departmentImageUrl;
}
