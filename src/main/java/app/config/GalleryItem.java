/*
 * Holds one gallery entry: its date label and its file path.
 */
package app.config;

public class GalleryItem {

    public String date;
    public String path;

    public GalleryItem(String date, String path) {
        this.date = date;
        this.path = path;
    }

}
