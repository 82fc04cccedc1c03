/*
 * Shows VaApp items in a RecyclerView, one row per app with a title, description and icon.
 * onCreateViewHolder inflates a tablet or phone row and records the parent view group, which
 * onBindViewHolder uses for its context and resources. Icons load through Picasso when a
 * connection exists and AppState.SERVER_ALIVE is set. Otherwise they come from a raw resource
 * named after the image file, with the va_logo drawable as a fallback. Tapping a row asks the
 * hosting MainActivity to show that app.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import gov.va.mobilelaunchpad.AppState;
import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.util.NetworkUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VaAppsAdapter extends RecyclerView.Adapter<VaAppsAdapter.VaAppsViewHolder> {

    @Inject
    public VaAppsAdapter() {}

    private List<VaApp> mVaApps = new ArrayList<>();
    private List<VaApp> mVaCategories = new ArrayList<>();
    private ViewGroup mParent;

    /**
     * Keeps the given list itself, without copying it or notifying. The caller must call
     * notifyDataSetChanged, and the list must not be null because the count and bind methods read
     * it directly.
     */
    public void setVaApps(List<VaApp> vaapps) {
       mVaApps = vaapps;
    }

    public void setVaCategories(List<VaCategory> vacategories) {
    }


    @Override
    public VaAppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        Resources res = viewGroup.getResources();
        if(res.getBoolean(R.bool.isTablet))
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tablet_va_app_partial, viewGroup, false);
        else
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.va_app_partial, viewGroup, false);

        // Bind relies on this field; RecyclerView creates a holder before binding it, so the field
        // is set by then.
        this.mParent = viewGroup;

        return new VaAppsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(VaAppsViewHolder holder, int position) {
        final VaApp vaApp = mVaApps.get(position);

        if(NetworkUtil.isNetworkConnected(mParent.getContext()) && AppState.SERVER_ALIVE) {
            Picasso.with(mParent.getContext())
                    .load(vaApp.getImageUrl())
                    .into(holder.iconView);
        } else {
            // Offline: look up a bundled raw resource named after the image file
            int start = vaApp.getImageUrl().lastIndexOf("/") + 1;
            int end = vaApp.getImageUrl().length();

            // For an image URL ending in /icons/app_icon.png, start points past the last slash, so
            // filename is app_icon.png and parts[0] is app_icon, which is looked up as the field
            // R.raw.app_icon. A URL with no slash keeps the whole string.
            String filename = vaApp.getImageUrl().substring(start, end);
            String[] parts = filename.split("\\.");

            try {
                Class res = R.raw.class;
                // A name with no matching raw field throws here, and the catch shows the logo
                // instead.
                Field field = res.getField(parts[0]);
                int rawId = field.getInt(null);

                InputStream is = mParent.getResources().openRawResource(rawId);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                holder.iconView.setImageBitmap(bitmap);
            } catch (Exception e) {
                Drawable d = mParent.getResources().getDrawable(R.drawable.va_logo);
                holder.iconView.setImageDrawable(d);
                e.printStackTrace();
            }

        }

        // The listener is set on every bind because holders are reused for other positions, and it
        // captures the app at this position. The parent's context must be a MainActivity, or the
        // cast fails on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mParent.getContext()).showVaApp(vaApp);
            }
        });

        holder.detailNameTextView.setText(String.format("%s", vaApp.getTitle()));
        holder.descriptionTextView.setText(String.format("%s", vaApp.getDescription()));

    }

    @Override
    public int getItemCount() {
        return mVaApps.size();
    }


    public class VaAppsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detail_text_name) TextView detailNameTextView;
        @BindView(R.id.text_description) TextView descriptionTextView;
        @BindView(R.id.view_app_icon) ImageView iconView;
        @Nullable @BindView(R.id.collapsed_content) RelativeLayout collapsedContent;

        public VaAppsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
