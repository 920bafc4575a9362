/* Stand-in for the Realtime Database SDK's value inside a transaction. */
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return ValueMapper.fromTree(value, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(value, valueType);
    }

    public void setValue(Object value) {
        this.value = ValueMapper.toTree(value);
    }
}
