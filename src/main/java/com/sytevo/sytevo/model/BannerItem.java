package com.sytevo.sytevo.model;

/**
 * A banner of the table-booking home page. imageStatus is 1 when image holds a loadable image
 * and 0 for the built-in default banner.
 */
public class BannerItem {

    private final String id;

    private final String name;

    private final String priority;

    private final String image;

    private final String status;

    private final int imageStatus;

    public BannerItem(String id, String name, String priority, String image, String status, int imageStatus) {
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.image = image;
        this.status = status;
        this.imageStatus = imageStatus;
    }

    public String getImage() {
        return image;
    }

    public int isImageStatus() {
        return imageStatus;
    }
}
