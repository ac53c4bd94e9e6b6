/*
 * Holds one auction record: a list of image strings, a list of SpecItem entries and a nullable
 * Long date. All three fields are mutable through setters and are not validated, so any of them
 * may be null.
 */
package com.dalralix.vincheck.models;

import app.auction.scrape.SpecItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class Auction {
    private List<String> images;
    private Long date;
    private List<SpecItem> items;


    public Auction(List<String> images, List<SpecItem> items, Long date) {
        this.images = images;
        this.items = items;
        this.date = date;
    }

    // Default-arguments constructor: bit 4 of the mask leaves the date null.
    public Auction(List images, List items, Long date, int defaultsMask, DefaultConstructorMarker marker) {
        this(images, items, (defaultsMask & 4) != 0 ? null : date);
    }

    public Long getDate() {
        return date;
    }

    public List<String> getImages() {
        return images;
    }

    public List<SpecItem> getItems() {
        return items;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setItems(List<SpecItem> items) {
        this.items = items;
    }
}
