/*
 * Event posted when a request finishes, carrying only its id.
 */
package com.prilania.houserent.data.event;

//complete event
public class CompleteEvent extends BaseEvent {

    public CompleteEvent(int id) {
        super(id);
    }
}
