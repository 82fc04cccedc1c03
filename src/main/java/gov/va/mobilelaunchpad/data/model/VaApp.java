/*
 * Holds one launcher entry, a native or a web app, as read from the menu JSON. Instances come only
 * from the nested Builder: withData takes every menu value at once, and build copies them through
 * the setters. created and lastUpdated are left null by the builder and can be set afterwards.
 * Besides plain accessors, the class reports whether guide links exist and checks the device's
 * launcher apps for a package matching androidId.
 */
package gov.va.mobilelaunchpad.data.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gov.va.mobilelaunchpad.BaseApp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VaApp {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("quickStartGuideUrl")
    private String quickStartGuideUrl;
    @Expose
    @SerializedName("userManualUrl")
    private String userManualUrl;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * Stored as 0 or 1, not a boolean. createVaApp converts the menu's requireLogin flag into this
     * value.
     */
    @Expose
    @SerializedName("loginRequired")
    private int loginRequired;
    @Expose
    @SerializedName("comingSoon")
    private int comingSoon;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Filled from the menu's name key, while Gson maps it under title.
     */
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("detailsUrl")
    private String detailsUrl;
    /**
     * Package name that isVaAppInstalled looks for on the device. It is empty when the menu gives
     * none.
     */
    @Expose
    @SerializedName("androidId")
    private String androidId;
    @Expose
    @SerializedName("packagename")
    private String packagename;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("lastUpdated")
    private String lastUpdated;

    /**
     * Private, so a VaApp comes only from Builder.build. It copies each builder value through the
     * matching setter.
     */
    private VaApp(Builder builder) {
        setTitle(builder.title);
        setCategoryId(builder.categoryId);
        setImageUrl(builder.imageUrl);
        setType(builder.type);
        setDescription(builder.description);
        setUrl(builder.url);
        setDetailsUrl(builder.detailsUrl);
        setAndroidId(builder.androidId);
        setLoginRequired(builder.loginRequired);
        setComingSoon(builder.comingSoon);
        setId(builder.id);
        setQuickStartGuideUrl(builder.quickStartGuideUrl);
        setUserManualUrl(builder.userManualUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuickStartGuideUrl() {
        return quickStartGuideUrl;
    }

    public void setQuickStartGuideUrl(String quickStartGuideUrl) {
        this.quickStartGuideUrl = quickStartGuideUrl;
    }

    public String getUserManualUrl() {
        return userManualUrl;
    }

    public void setUserManualUrl(String userManualUrl) {
        this.userManualUrl = userManualUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public int getLoginRequired() {
        return loginRequired;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setLoginRequired(Integer loginRequired) {
        this.loginRequired = loginRequired;
    }

    public int getComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(Integer comingSoon) {
        this.comingSoon = comingSoon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Case-sensitive match on type. A null type throws NullPointerException.
     */
    public boolean isNativeApp() {
        return (type.equals("native"));
    }

    public boolean isWebApp() {
        return (type.equals("web"));
    }

    /**
     * Null and empty both count as absent.
     */
    public boolean hasQuickStart() {
        if ((quickStartGuideUrl != null) && (!quickStartGuideUrl.isEmpty())) {
            return true;
        } else return false;
    }

    public boolean hasUserManual() {
        if ((userManualUrl != null) && (!userManualUrl.isEmpty())) {
            return true;
        } else return false;
    }

    /**
     * Scans launcher activities instead of looking up androidId directly. It gathers the distinct
     * packages that have a launcher entry, looks each one up, and returns true if any package name
     * equals androidId. An app with no launcher activity therefore counts as not installed, and a
     * lookup that fails for one package is skipped. The context comes from BaseApp, so no caller
     * context is needed.
     */
    public boolean isVaAppInstalled() {
        final Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);

        final Context context = BaseApp.getContext();
        final List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(main, 0);
        // A set, because one package can own several launcher activities.
        Set<String> pkgSet = new HashSet<>(0);
        Boolean isAppInstalled = false;

        for (ResolveInfo info : pkgAppsList) {
            pkgSet.add(info.activityInfo.packageName);
        }

        for (String packageName : pkgSet) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

                // The loop goes on after a match, and the flag only ever turns true.
                if (appInfo.packageName.equals(getAndroidId())) isAppInstalled = true;

            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return isAppInstalled;

    }


    public static final class Builder {
        private int id;
        private int categoryId;
        private String quickStartGuideUrl;
        private String userManualUrl;
        private String imageUrl;
        private String description;
        private String url;
        private int loginRequired;
        private int comingSoon;
        private String type;
        private String title;
        private String detailsUrl;
        private String androidId;

        public Builder() {
        }

        /**
         * The parameter order differs from the field order: title is first and id is ninth.
         * Callers must keep this order, because neighbouring parameters mostly share a type, so
         * swapping url and detailsUrl would still compile.
         */
        public Builder withData(String title, int categoryId, String imageUrl, String type, String description,
                                String url, String detailsUrl, String androidId, int id, int loginRequired,
                                int comingSoon, String quickStartGuideUrl, String userManualUrl) {
            this.title = title;
            this.categoryId = categoryId;
            this.imageUrl = imageUrl;
            this.type = type;
            this.description = description;
            this.androidId = androidId;
            this.url = url;
            this.detailsUrl = detailsUrl;
            this.id = id;
            this.loginRequired = loginRequired;
            this.comingSoon = comingSoon;
            this.quickStartGuideUrl = quickStartGuideUrl;
            this.userManualUrl = userManualUrl;
            return this;
        }

        public VaApp build() {
            return new VaApp(this);
        }
    }


}
