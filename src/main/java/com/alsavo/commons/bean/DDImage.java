package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDImage implements Serializable {

    /** A local file's path, or an image server's http(s) address. */
    public String url;

    public DDImage(String url) {
        this.url = url;
    }

    /**
     * The address of this picture at width x height: an image server is asked for that size, a
     * local file is taken as it is.
     */
    public String getImageUrl(int width, int height) {
        // A null url throws here; any url starting with "http", https included, counts as a
        // server.
        if (!url.startsWith("http")) {
            return url;
        }
        // Adds to an existing query: "a?x=1" at 98 x 147 gives "a?x=1&w=98&h=147".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
