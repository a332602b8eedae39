/*
 * A serializable holder for a list id, so it can travel as an intent extra.
 */
package me.welretor.model;

import java.io.Serializable;

public class ListConfig implements Serializable {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
