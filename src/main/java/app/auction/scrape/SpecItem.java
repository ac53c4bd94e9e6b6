/*
 * One parsed spec row: nameEn is its label and info is its value.
 */
package app.auction.scrape;

public final class SpecItem {
    public final String info;
    public final String nameEn;

    public SpecItem(String nameEn, String info) {
        this.nameEn = nameEn;
        this.info = info;
    }
}
