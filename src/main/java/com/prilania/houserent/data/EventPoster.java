/*
 * Wraps one int request id and publishes events for it on the default EventBus: start, success
 * with data, error, completion and refresh. Each post builds a new event object carrying the id,
 * so subscribers pick events by their id and by their event class.
 */
package com.prilania.houserent.data;

import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.RefreshEvent;
import com.prilania.houserent.data.event.StartEvent;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    private final int id;

    public EventPoster(int id) {
        this.id = id;
    }

    /**
     * Success data goes out wrapped in ClassEvent, and the type parameter is chosen per call, so
     * any payload type is accepted.
     */
    public <Data> void postSuccess(Data data) {
        EventBus.getDefault().post(new ClassEvent<>(id, data));
    }

    public void postStart() {
        EventBus.getDefault().post(new StartEvent(id));
    }

    public void postCompleted() {
        EventBus.getDefault().post(new CompleteEvent(id));
    }

    public <Data> void postError(Data data) {
        EventBus.getDefault().post(new ErrorEvent<>(id, data));
    }

    public <Data> void postRefresh(Data data) {
        EventBus.getDefault().post(new RefreshEvent<>(id, data));
    }
}
