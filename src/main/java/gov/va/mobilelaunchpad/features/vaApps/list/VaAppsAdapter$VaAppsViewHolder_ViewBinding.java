/*
 * Fills a VaAppsViewHolder's view fields by looking up each id under the item view, and clears
 * them again on unbind. ButterKnife.bind on the holder creates this binding.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.va.mobilelaunchpad.R;

public class VaAppsAdapter$VaAppsViewHolder_ViewBinding<T extends VaAppsAdapter.VaAppsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VaAppsAdapter$VaAppsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The first three lookups are required and fail with an exception if the id is absent or
    // belongs to another view type.
    target.detailNameTextView = Utils.findRequiredViewAsType(source, R.id.detail_text_name, "field 'detailNameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionTextView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.view_app_icon, "field 'iconView'", ImageView.class);
    // This lookup is optional: collapsedContent stays null when the inflated layout has no such
    // id.
    target.collapsedContent = Utils.findOptionalViewAsType(source, R.id.collapsed_content, "field 'collapsedContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailNameTextView = null;
    target.descriptionTextView = null;
    target.iconView = null;
    target.collapsedContent = null;

    this.target = null;
  }
}
