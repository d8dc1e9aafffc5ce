// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (Google Places API for
// Android): limits an autocomplete search to one country.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    /** ISO 3166-1 alpha-2 code, or null for any country. */
    public String getCountry() {
        return country;
    }

    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
