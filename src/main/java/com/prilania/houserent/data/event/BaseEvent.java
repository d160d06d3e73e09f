/*
 * Carries an int id that is fixed at construction and returned unchanged by getType.
 */
package com.prilania.houserent.data.event;

/**
 * Parent of the request events; the type is the DataManager request id.
 */
public class BaseEvent {

    private final int id;

    public BaseEvent(int id) {
        this.id = id;
    }

    public int getType() {
        return id;
    }
}
