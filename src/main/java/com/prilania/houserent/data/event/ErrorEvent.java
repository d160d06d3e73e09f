/*
 * Event carrying a request id plus an error payload of any type, read back with getBean.
 */
package com.prilania.houserent.data.event;

//error event
public class ErrorEvent<T> extends BaseEvent {

    private T bean;

    public ErrorEvent(int id, T bean) {
        super(id);
        this.bean = bean;
    }

    public T getBean() {
        return bean;
    }
}
