/*
 * Builder collects the text through withData, and build copies it into an immutable AboutText
 * whose only getter returns it; a Builder never given data builds one holding null.
 */
package gov.va.mobilelaunchpad.data.model;

/**
 * The HTML of the about page, built via Builder.
 */
public class AboutText {

    private final String aboutText;

    private AboutText(Builder builder) {
        aboutText = builder.aboutText;
    }

    public String getAboutText() {
        return aboutText;
    }

    public static final class Builder {
        private String aboutText;

        public Builder() {
        }

        public Builder withData(String aboutText) {
            this.aboutText = aboutText;
            return this;
        }

        public AboutText build() {
            return new AboutText(this);
        }
    }
}
