/*
 * Data holder for one task entry with title, subtitle, image URL, a type and a state, where only
 * state 1 counts as active.
 */
package unnamed;

public class TaskItem {

    /**
     * Named values for type; setType stores any int as given.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private String title;//标题
    private String subtitle;//副标题
    /**
     * isActive treats only 1 as lit; any other value, such as 2 or -1, reads as not lit.
     */
    private int state;//是否点亮
    private String imageUrl;//图片地址
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isActive() {
        return state == 1;
    }

    /**
     * Returns state to 0 so isActive gives false; the other fields keep their values.
     */
    public void reset() {
        state = 0;
    }

}
