/*
 * Groups task items under a numeric type; type 1 counts as single, and hasActiveItem reports
 * whether any item is lit.
 */
package unnamed;

import java.util.List;

public class ItemGroup {

    private List<TaskItem> items;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TaskItem> getItems() {
        return items;
    }

    public void setItems(List<TaskItem> items) {
        this.items = items;
    }

    public boolean isSingle() {
        return type == 1;
    }

    public boolean hasActiveItem() {
        // Stops at the first active item; an empty list gives false, and a null list, as before
        // setItems is called, throws NullPointerException.
        for (TaskItem item : items) {
            if (item.isActive()) {
                return true;
            }
        }
        return false;
    }

}
