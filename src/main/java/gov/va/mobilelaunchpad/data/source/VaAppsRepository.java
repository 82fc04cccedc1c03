/*
 * Serves app lists, categories, the menu and the about text from a local database helper. It also
 * exposes the remote service it was constructed with. The Observable getters pass database results
 * through distinct(), while getMenu returns its list directly.
 */
package gov.va.mobilelaunchpad.data.source;

import android.util.Pair;

import gov.va.mobilelaunchpad.BaseApp;
import gov.va.mobilelaunchpad.data.DatabaseHelper;
import gov.va.mobilelaunchpad.data.DbOpenHelper;
import gov.va.mobilelaunchpad.data.model.AboutText;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.remote.VaAppsService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class VaAppsRepository {

    @Inject DatabaseHelper mDatabaseHelper;

    private final VaAppsService vaAppsService;

    @Inject
    VaAppsRepository(@Remote VaAppsService vaAppsService) {
        this.vaAppsService = vaAppsService;
        // The constructor builds its own helper from the application context. A members injector
        // run afterwards, as in VaAppsRepository_Factory, replaces this field with the injected
        // helper.
        mDatabaseHelper = new DatabaseHelper(new DbOpenHelper(BaseApp.getContext()));
    }

    public VaAppsService getVaAppsService() {
        return vaAppsService;
    }

    public Observable<List<VaApp>> getVaApps(int categoryId) {
        // distinct() drops any list that equals one already emitted, so an identical repeated
        // query result reaches subscribers only once.
        return mDatabaseHelper.getVaApps(categoryId).distinct();
    }

    public Observable<List<VaCategory>> getVaCategories(int parentId) {
        return mDatabaseHelper.getCategories(parentId).distinct();
    }

    public List<Pair<VaCategory, List<VaApp>>> getMenu() {
        // This returns synchronously on the calling thread, unlike the Observable-based getters.
        return mDatabaseHelper.getMenu();
    }

    public Observable<AboutText> getAboutText() { return mDatabaseHelper.getAboutText(); }
}
