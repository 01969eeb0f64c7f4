/*
 * Pair of strings; the value starts as an empty string while the key stays null until set.
 */
package com.evrerel.core.android.viewdata;

public class KeyValue {

    private String key;
    private String value;

    public KeyValue() {
        value = "";
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
