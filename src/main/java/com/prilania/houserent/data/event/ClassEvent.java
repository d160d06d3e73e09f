/*
 * Pairs a request id with a result of any type, which getData returns as given.
 */
package com.prilania.houserent.data.event;

//success event
public class ClassEvent<T> extends BaseEvent {

    private T data;

    public ClassEvent(int id, T data) {
        super(id);
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
