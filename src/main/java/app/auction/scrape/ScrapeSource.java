/*
 * The four page sources that the scrape code can load auction data from.
 */
package app.auction.scrape;

public enum ScrapeSource {
    AUHIO,
    POCTRA,
    BID_FAX,
    BID
}
