/*
 * Holds the cars.com-style listing URL templates and the price regexes used to collect prices for
 * used and new cars. The templates carry #brand, #model and #year tokens that a caller has to fill
 * in. Unlike the other settings classes here, this one has no static JSON copy and sets its
 * defaults in field initializers.
 */
package com.dalralix.vincheck.models;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteRegexAveragePrice {
    /**
     * Contains #brand twice (in makes[] and in models[] as "#brand-#model") and #year once, as
     * year_min. It asks for 25 results per page.
     */
    private String urlUsed = "https://www.cars.com/shopping/results/?dealer_id=&list_price_max=&list_price_min=&makes[]=#brand&maximum_distance=&mileage_max=&models[]=#brand-#model&page_size=25&sort=best_match_desc&stock_type=used&year_max=&year_min=#year&zip=";
    /**
     * Unlike urlUsed, it has no #year token, so year_min is always sent empty.
     */
    private String urlNew = "https://www.cars.com/shopping/results/?dealer_id=&list_price_max=&list_price_min=&makes[]=#brand&maximum_distance=&mileage_max=&models[]=#brand-#model&page_size=25&sort=best_match_desc&stock_type=new&year_max=&year_min=&zip=";
    /**
     * This field is final and has no setter, so, unlike regexNew, it cannot be replaced after
     * construction. The lazy gap captures the first primary-price span that follows a "Used"
     * stock-type marker.
     */
    private final String regexUsed = "<p class=\"stock-type\">Used</p>.*?class=\"primary-price\">(.*?)</span>";
    private String regexNew = "<p class=\"stock-type\">New</p>.*?class=\"primary-price\">(.*?)</span>";
    /**
     * Defaults to 5000 and can be changed through setTimeout. The unit depends on how the caller
     * uses it.
     */
    private int timeout = 5000;

    public String getRegexNew() {
        return this.regexNew;
    }

    public String getRegexUsed() {
        return this.regexUsed;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getUrlNew() {
        return this.urlNew;
    }

    public String getUrlUsed() {
        return this.urlUsed;
    }

    public void setRegexNew(String regexNew) {
        Intrinsics.checkNotNullParameter(regexNew, "<set-?>");
        this.regexNew = regexNew;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrlNew(String urlNew) {
        Intrinsics.checkNotNullParameter(urlNew, "<set-?>");
        this.urlNew = urlNew;
    }

    public void setUrlUsed(String urlUsed) {
        Intrinsics.checkNotNullParameter(urlUsed, "<set-?>");
        this.urlUsed = urlUsed;
    }

}
