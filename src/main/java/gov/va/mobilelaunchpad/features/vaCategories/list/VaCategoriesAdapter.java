/*
 * Feeds a list of VaCategory items into a RecyclerView, one card per item. onCreateViewHolder
 * picks the tablet row layout on tablets, or when the adapter is built for the phone FAB view. It
 * also remembers the parent, so that onBindViewHolder can resolve colors and reach the hosting
 * activity. Binding fills in the title and description and alternates card backgrounds by
 * position. It then either hides the arrow (FAB view) or makes the card open its category through
 * MainActivity.selectItem.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VaCategoriesAdapter extends RecyclerView.Adapter<VaCategoriesAdapter.VaCategoriesViewHolder> {
    private List<VaCategory> mVaCategories = new ArrayList<>();
    private ViewGroup mParent;
    private boolean mIsPhoneFabView = false;

    /**
     * The list is stored by reference, not copied. Callers must call notifyDataSetChanged
     * afterwards, as the fragment does, for the rows to refresh.
     */
    public void setVaCategories(List<VaCategory> vaCategories) {
        mVaCategories = vaCategories;
    }

    @Inject
    public VaCategoriesAdapter() {

    }

    public VaCategoriesAdapter(boolean isPhoneFabView) {
        mIsPhoneFabView = isPhoneFabView;
    }

    @Override
    public VaCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (parent.getResources().getBoolean(R.bool.isTablet) || mIsPhoneFabView) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tablet_va_category_partial, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.va_category_partial, parent, false);
        }
        // mParent keeps the parent from the latest onCreateViewHolder call. onBindViewHolder reads
        // it, so binding depends on a view holder having been created first.
        mParent = parent;
        return new VaCategoriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VaCategoriesViewHolder vaCategoriesViewHolder, int position) {
        final VaCategory vaCategory = mVaCategories.get(position);
        vaCategoriesViewHolder.nameTextView.setText(String.format("%s", vaCategory.getTitle()));
        vaCategoriesViewHolder.descriptionTextView.setText(vaCategory.getDescription());
        // Even positions get vaBackground and odd ones get white, so rows 0, 2 and 4 share one
        // color and rows 1 and 3 the other.
        vaCategoriesViewHolder.categoryCard.setCardBackgroundColor(ContextCompat.getColor(mParent.getContext()
                , (position % 2) == 0 ? R.color.vaBackground : R.color.white));

        // In the FAB view the card gets no click listener, so its rows are display-only.
        if(mIsPhoneFabView){
            vaCategoriesViewHolder.categoryRightArrow.setVisibility(View.GONE);
        }else{
            // The parent's context must be a MainActivity, because the click handler casts it
            // before calling selectItem.
            vaCategoriesViewHolder.categoryCard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    ((MainActivity)mParent.getContext()).selectItem(vaCategory);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mVaCategories.size();
    }

    public class VaCategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView nameTextView;
        @BindView(R.id.text_description)
        TextView descriptionTextView;
        @BindView(R.id.va_category_partial)
        CardView categoryCard;
        @BindView(R.id.category_right_arrow)
        ImageView categoryRightArrow;


        public VaCategoriesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
