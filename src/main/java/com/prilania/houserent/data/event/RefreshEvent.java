/*
 * Event carrying a request id plus a payload of any type, read back with getBean.
 */
package com.prilania.houserent.data.event;

//刷新data
public class RefreshEvent<T> extends BaseEvent {

    private T bean;

    public RefreshEvent(int id, T bean) {
        super(id);
        this.bean = bean;
    }

    public T getBean() {
        return bean;
    }
}
