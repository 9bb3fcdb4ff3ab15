package app.ads.json.feed;

import java.util.ArrayList;

// The more-apps feed: icon URLs and their package names, index for index.
public class MoreAppsFeed {
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> packageNames = new ArrayList<>();
}
