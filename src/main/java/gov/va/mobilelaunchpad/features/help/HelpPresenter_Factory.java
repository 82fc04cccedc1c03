/*
 * Creates HelpPresenter instances. Each get takes the view from its provider, constructs a new
 * presenter and runs member injection before returning it.
 */
package gov.va.mobilelaunchpad.features.help;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
    private final MembersInjector<HelpPresenter> helpPresenterMembersInjector;
    private final Provider<HelpContract.View> mHelpViewProvider;

    public HelpPresenter_Factory(MembersInjector<HelpPresenter> helpPresenterMembersInjector,
            Provider<HelpContract.View> mHelpViewProvider) {
        this.helpPresenterMembersInjector = helpPresenterMembersInjector;
        this.mHelpViewProvider = mHelpViewProvider;
    }

    @Override
    public HelpPresenter get() {
        // injectMembers returns the instance it was given after setupListeners runs, so the caller
        // gets a presenter already registered with its view; the constructor runs first because
        // setupListeners reads the view field it sets.
        return MembersInjectors.injectMembers(
                helpPresenterMembersInjector,
                new HelpPresenter(mHelpViewProvider.get()));
    }

    public static Factory<HelpPresenter> create(
            MembersInjector<HelpPresenter> helpPresenterMembersInjector,
            Provider<HelpContract.View> mHelpViewProvider) {
        return new HelpPresenter_Factory(helpPresenterMembersInjector, mHelpViewProvider);
    }
}
