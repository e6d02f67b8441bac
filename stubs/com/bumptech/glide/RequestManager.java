/* Stand-in for Glide's RequestManager. */
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.request.RequestOptions;

public final class RequestManager {
    final Context context;
    RequestOptions options = new RequestOptions();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        // Replaces the options outright, where Glide applies them over its existing defaults.
        this.options = options;
        return this;
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(this, uri);
    }

    /** A file path or an address. */
    public RequestBuilder load(String source) {
        return new RequestBuilder(this, Uri.parse(source));
    }
}
