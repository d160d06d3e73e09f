/*
 * Event posted when a request begins, carrying only its id.
 */
package com.prilania.houserent.data.event;

//start event
public class StartEvent extends BaseEvent {

    public StartEvent(int id) {
        super(id);
    }
}
