/*
 * Feeds a list of drawer items into an Android expandable list as groups and children. The
 * constructor turns each item into a header title at the same index and, for items with a
 * category, maps that title to the item's app list. Every later lookup goes from group position to
 * title to child list. Group rows show the title, send a tap on the "Home" header to the
 * activity's selectItem, and show the expand indicator only for groups with children. Child rows
 * show each app's title.
 */
package gov.va.mobilelaunchpad.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The list adapter class for the drawer's expandable list
 */

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;

    private List<String> _listDataHeader = new ArrayList<>(); // header titles
    // child data in format of header title, child apps
    private HashMap<String, List<VaApp>> _listDataChild = new HashMap<>();
    /**
     * Kept alongside the title-keyed map so getCategory can reach an item by its position.
     */
    private List<DrawerItemModel> drawerItems = new ArrayList<>();

    public ExpandableListAdapter(Context context, List<DrawerItemModel> models) {
        this._context = context;
        this.drawerItems = models;
        // Children are keyed by name, so two items with the same name share one entry and the
        // later item's list wins. An item without a category gets no entry, so its group has no
        // children.
        for (int n = 0; n < models.size(); n++) {
            DrawerItemModel item = models.get(n);
            _listDataHeader.add(n, item.name);
            if (item.category != null) {
                _listDataChild.put(item.name, item.vaApps);
            }

        }
    }

    @Override
    public VaApp getChild(int groupPosition, int childPosition) {
        // Throws if the group has no list entry, so it must only be asked for children that
        // getChildrenCount has counted.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = getChild(groupPosition, childPosition).getTitle();

        // A non-null convertView is a recycled row; inflating only when it is null lets rows be
        // reused while scrolling.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category-less group has no map entry, or a null list, so it reports zero children
        // instead of throwing.
        if (this._listDataChild.get(this._listDataHeader.get(groupPosition)) == null) return 0;
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    /**
     * Reads the model directly, so it returns null for items built without a category.
     */
    public VaCategory getCategory(int groupPosition) {
        DrawerItemModel item = drawerItems.get(groupPosition);
        return item.category;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        lblListHeader.setText(headerTitle);

        // Only a header titled exactly "Home" gets a click handler, which selects position 0 on
        // the "Left" side. The cast requires the parent's context to be a MainActivity.
        if (headerTitle.equals("Home")){
            lblListHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)parent.getContext()).selectItem("Left", 0);
                }
            });
        } else {
            // A recycled Home header must not keep opening Home.
            lblListHeader.setOnClickListener(null);
            lblListHeader.setClickable(false);
        }


        ImageView imgIndicator = (ImageView) convertView.findViewById(R.id.list_group_indicator);

        // INVISIBLE still reserves the indicator's space, so the row layout is the same whether or
        // not a group has children; the selected state follows isExpanded.
        if (getChildrenCount(groupPosition) > 0) {
            imgIndicator.setVisibility(View.VISIBLE);
            imgIndicator.setSelected(isExpanded);
        } else {
            imgIndicator.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
