/*
 * A photo in an item's "photos" list, addressed as a DDImage.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

public class DDPhotoBean extends DDImage {

    public DDPhotoBean(String url) {
        super(url);
    }
}
