package com.alsavo.commons.bean;

import com.alsavo.commons.v2.bean.DDPhotoBean;

import java.util.HashMap;
import java.util.List;

/**
 * One item of a list, its values by key: "title", "indexpic" (the cover, a DDImage), "photos"
 * and "outlink" (the class name of the page that the item opens).
 */
public class DDContentBean extends HashMap<String, Object> {

    /**
     * Unchecked: null when "photos" is absent; a list of another type fails only when an element
     * is read.
     */
    @SuppressWarnings("unchecked")
    public List<DDPhotoBean> getPhotos() {
        return (List<DDPhotoBean>) get("photos");
    }
}
