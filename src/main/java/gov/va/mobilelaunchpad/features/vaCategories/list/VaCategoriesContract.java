/*
 * Pairs the view operations the categories screen exposes with the listener type its presenter
 * implements.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

public class VaCategoriesContract {

    interface View {

        void setVaCategoriesActionListener(VaCategoriesActionsListener listener);

        void showLoading();

        void hideLoading();

        void showError();
    }

    interface VaCategoriesActionsListener {
    }
}
