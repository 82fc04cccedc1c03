/*
 * Builds the objects behind the help screen's presenter. A Builder takes the required
 * HelpPresenterModule, and initialize wires the members injector, the view provider and the
 * presenter factory in that order. Each getHelpPresenter call constructs a new HelpPresenter and
 * injects it, which registers the presenter with the view.
 */
package gov.va.mobilelaunchpad.features.help;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpFragmentComponent implements HelpFragmentComponent {
    private Provider<HelpContract.View> provideHelpContractViewProvider;
    private MembersInjector<HelpPresenter> helpPresenterMembersInjector;
    private Provider<HelpPresenter> helpPresenterProvider;

    private DaggerHelpFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The presenter factory needs the injector and the view provider, so both are created
        // first.
        this.helpPresenterMembersInjector = HelpPresenter_MembersInjector.create();
        this.provideHelpContractViewProvider =
                HelpPresenterModule_ProvideHelpContractViewFactory.create(
                        builder.helpPresenterModule);
        this.helpPresenterProvider =
                HelpPresenter_Factory.create(
                        helpPresenterMembersInjector, provideHelpContractViewProvider);
    }

    @Override
    public HelpPresenter getHelpPresenter() {
        return helpPresenterProvider.get();
    }

    public static final class Builder {
        private HelpPresenterModule helpPresenterModule;

        private Builder() {}

        /**
         * Throws IllegalStateException when no module was set, because initialize needs it to
         * create the view provider.
         */
        public HelpFragmentComponent build() {
            if (helpPresenterModule == null) {
                throw new IllegalStateException(
                        HelpPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerHelpFragmentComponent(this);
        }

        public Builder helpPresenterModule(HelpPresenterModule helpPresenterModule) {
            // checkNotNull rejects a null module, so a null argument fails here rather than in
            // build.
            this.helpPresenterModule = Preconditions.checkNotNull(helpPresenterModule);
            return this;
        }
    }
}
