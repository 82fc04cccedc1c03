/*
 * Holds one drawer row: a display name, an alignment tag, an optional category and the apps listed
 * under it. The constructor copies the category's id and sub-item flag into plain public fields so
 * they can be read without going through the category.
 */
package gov.va.mobilelaunchpad.drawer;

import android.content.Context;

import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;

import java.util.List;

/**
 * Model class to hold the drawer data in order to create the expandable list items
 */

public class DrawerItemModel {


    public String alignment;
    public String name;
    public VaCategory category;
    public List<VaApp> vaApps;


    /**
     * These stay 0 and false when the constructor receives a null category.
     */
    public int categoryId = 0;
    public boolean hasSubCategories = false;


    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;


    public DrawerItemModel(String alignment, String name, VaCategory category, List<VaApp> vaApps, Context context) {
        this.name = name;
        this.category = category;
        this.vaApps = vaApps;
        this.alignment = alignment;

        if (category != null) {
            categoryId = category.getId();
            // Any non-zero value counts as having sub-items; for example, 2 gives true and 0 gives
            // false.
            hasSubCategories = category.getHasSubItems() != 0;
        }



    }





}
