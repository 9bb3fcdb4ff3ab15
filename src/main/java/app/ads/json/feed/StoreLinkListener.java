package app.ads.json.feed;

/**
 * Receives the store link of a tapped more-apps entry.
 */
public interface StoreLinkListener {
    void openStoreLink(String link);
}
