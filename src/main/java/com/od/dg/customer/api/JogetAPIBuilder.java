package com.od.dg.customer.api;

import android.net.Uri;

/**
 * Builds the URLs of the Joget JSON API: {@code <scheme>://<host>/jw/web/json/plugin/<plugin>/service?...}.
 * android.net.Uri.Builder is final, so this wraps one.
 * The system property "joget.server" (host:port), when set, takes the place of the given host.
 */
public class JogetAPIBuilder {

    private final Uri.Builder builder = new Uri.Builder();

    public JogetAPIBuilder(String scheme, String host, String pluginClass) {
        builder.scheme(scheme)
                .encodedAuthority(System.getProperty("joget.server", host))
                .path("jw/web/json/plugin/" + pluginClass + "/service");
    }

    public JogetAPIBuilder appId(String appId) {
        return appendQueryParameter("appId", appId);
    }

    public JogetAPIBuilder listId(String listId) {
        return appendQueryParameter("listId", listId);
    }

    public JogetAPIBuilder action(String action) {
        return appendQueryParameter("action", action);
    }

    /**
     * Filters the list on one column; the value may hold several ids joined by ";".
     */
    public JogetAPIBuilder primaryFilter(String column, String value) {
        appendQueryParameter("filter1", column);
        return appendQueryParameter("filter1Value", value);
    }

    public JogetAPIBuilder willIncludeImages(boolean includeImages) {
        return appendQueryParameter("includeImages", String.valueOf(includeImages));
    }

    public JogetAPIBuilder appendQueryParameter(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public Uri build() {
        return builder.build();
    }
}
