/*
 * Data holder pairing a flat list of ContentItem with one ContentSection; both stay null until
 * set.
 */
package unnamed;

import java.util.ArrayList;

public class ContentResponse {

    private ArrayList<ContentItem> items;
    private ContentSection content;

    public ArrayList<ContentItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ContentItem> items) {
        this.items = items;
    }

    public ContentSection getContent() {
        return content;
    }

    public void setContent(ContentSection content) {
        this.content = content;
    }

}
