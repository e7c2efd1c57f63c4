/*
 * Wraps a status code and a list of NR entries. The list starts empty, so getMessages returns a
 * non-null value until setMessages is given null.
 */
package com.zalnelia.android.newsdk.bz;

import java.util.ArrayList;
import java.util.List;

public class LNR {

    private List<NR> messages = new ArrayList<>();
    private Integer status;


    /**
     * Returns the held list itself, so any change the caller makes shows up in this object.
     */
    public List<NR> getMessages() {
        return messages;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMessages(List<NR> messages) {
        this.messages = messages;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
