/*
 * Plain mutable holder for one database row: an id, a title text, a fav flag, and category and
 * newness values. Setters store their argument as given, with no check or copy, and getters return
 * it.
 */
package mahmoud.mhd.massage;

/**
 * One row of MSG_CAT (a category) or of MESSAGES (a message).
 */
public class MSG {
    private int id;
    private String title;
    private int msg_cat;
    private int fav;
    private int is_new;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg_cat(int msg_cat) {
        this.msg_cat = msg_cat;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
