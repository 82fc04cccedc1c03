/*
 * Binds an array of DrawerItemModel to list rows: ArrayAdapter keeps the items and the layout id,
 * and getView reuses a recycled row or inflates a new one before writing the item's name into it.
 */
package gov.va.mobilelaunchpad.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The list adapter for the right drawer: one row of the given layout, a TextView, per item name.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<DrawerItemModel> {

    private final int layoutResourceId;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DrawerItemModel[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated, with attachToRoot false so the list adds it itself;
            // the layout's root must be a TextView, or the cast below throws ClassCastException.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).name);
        return convertView;
    }
}
