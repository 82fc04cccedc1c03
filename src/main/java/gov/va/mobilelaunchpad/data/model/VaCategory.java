/*
 * Holds one menu category with its label, description, position values and the apps listed under
 * it. Like VaApp, it is built only through its Builder, which sets the persisted fields. The app
 * list starts empty and is replaced later through setVaApps, as the sync does once a category's
 * apps are parsed.
 */
package gov.va.mobilelaunchpad.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VaCategory {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("parentCategoryId")
    private int parentCategoryId;
    @Expose
    @SerializedName("menuItem")
    private int menuItem;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("hasSubItems")
    private int hasSubItems;
    /**
     * Serialized as label, the key the menu JSON also uses, while the accessors call it title.
     */
    @Expose
    @SerializedName("label")
    private String title;
    /**
     * Public and lacks Expose, so it can be reached directly, and Gson leaves it out when set to
     * honour Expose.
     */
    public List<VaApp> vaApps;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("lastUpdated")
    private String lastUpdated;

    private VaCategory(Builder builder) {
        // Starts empty, so getVaApps returns a list and not null before setVaApps is called.
        vaApps = new ArrayList<>();

        setTitle(builder.title);
        setId(builder.id);
        setDescription(builder.description);
        setMenuItem(builder.menuItem);
        setParentCategoryId(builder.parentCategoryId);
        setHasSubItems(builder.hasSubItems);
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHasSubItems() {
        return hasSubItems;
    }

    public void setHasSubItems(int hasSubItems) {
        this.hasSubItems = hasSubItems;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this category.
     */
    public void setVaApps(List<VaApp> vaApps) {
        this.vaApps = vaApps;
    }

    public List<VaApp> getVaApps() {
        return this.vaApps;
    }

    public int getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(int menuItem) {
        this.menuItem = menuItem;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }



    public static final class Builder {
        private int id;
        private int parentCategoryId;
        private int menuItem;
        private String description;
        private int hasSubItems;
        private String title;

        public Builder() {
        }

        /**
         * Arguments go in the order title, id, description, menuItem, parentCategoryId,
         * hasSubItems. For a top-level category the sync passes menuItem 1, parent 0 and
         * hasSubItems 0.
         */
        public Builder withData(String title, int id, String description, int menuItem, int parentCategoryId, int hasSubItems) {
            this.title = title;
            this.id = id;
            this.description = description;
            this.menuItem = menuItem;
            this.parentCategoryId = parentCategoryId;
            this.hasSubItems = hasSubItems;
            return this;
        }

        public VaCategory build() {
            return new VaCategory(this);
        }
    }
}
