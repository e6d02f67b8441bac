/* Stand-in for Glide's RequestOptions. */
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean centerCrop;

    /**
     * Only sets a flag; Glide adds a center-crop transformation.
     */
    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }
}
