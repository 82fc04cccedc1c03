/*
 * Looks up the four views of one category row by id, stores them on the view holder, and clears
 * them again on unbind. Each lookup is required, so a row layout that lacks one of these ids fails
 * at binding time instead of leaving a null field.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.va.mobilelaunchpad.R;

public class VaCategoriesAdapter$VaCategoriesViewHolder_ViewBinding<T extends VaCategoriesAdapter.VaCategoriesViewHolder> implements Unbinder {
  protected T target;

  public VaCategoriesAdapter$VaCategoriesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionTextView'", TextView.class);
    target.categoryCard = Utils.findRequiredViewAsType(source, R.id.va_category_partial, "field 'categoryCard'", CardView.class);
    target.categoryRightArrow = Utils.findRequiredViewAsType(source, R.id.category_right_arrow, "field 'categoryRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as misuse and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nameTextView = null;
    target.descriptionTextView = null;
    target.categoryCard = null;
    target.categoryRightArrow = null;

    this.target = null;
  }
}
