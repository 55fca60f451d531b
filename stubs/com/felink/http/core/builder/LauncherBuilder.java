package com.felink.http.core.builder;

/** Stand-in for the maker's HTTP request builder: the theme server is not part of this build, so nothing is sent and no callback comes. */
public class LauncherBuilder {
    public LauncherBuilder url(String url) {
        return this;
    }

    public LauncherBuilder addBodyParameter(String name, String value) {
        return this;
    }

    public LauncherBuilder build() {
        return this;
    }

    public void enqueue(Object callback) {
    }
}
