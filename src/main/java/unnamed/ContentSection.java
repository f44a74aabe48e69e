/*
 * Data holder for a titled list of ContentItem; setItems keeps the given list itself, so later
 * changes to it show through getItems.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 内容区域实体类
 */
public class ContentSection {

    private String title;
    private ArrayList<ContentItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<ContentItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<ContentItem> items) {
        this.items = items;
    }

}
