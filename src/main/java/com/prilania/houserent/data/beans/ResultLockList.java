/*
 * Response listing rooms, each with its lock. RoomsBean can go into a Parcel: it writes a presence
 * flag and then the lock id, and reads them back in the same order, so a room survives being
 * passed as an argument.
 */
package com.prilania.houserent.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultLockList extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RoomsBean> rooms;

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        /**
         * One room and its lock; passed to GateWayLockFragment as a Parcelable argument.
         */
        public static class RoomsBean implements Parcelable {

            private LockBean lock;

            public LockBean getLock() {
                return lock;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes 1 if a lock follows and 0 if not. A null lock writes only the flag, so
                // the reader must check the flag before reading an id.
                dest.writeInt(lock == null ? 0 : 1);
                if (lock != null) dest.writeInt(lock.id);
            }

            public static final Creator<RoomsBean> CREATOR = new Creator<RoomsBean>() {
                @Override
                public RoomsBean createFromParcel(Parcel source) {
                    RoomsBean room = new RoomsBean();
                    // Reads must mirror writeToParcel's order. For a room whose lock id is 7 the
                    // parcel holds 1 then 7. A room without a lock holds only 0 and comes back
                    // with lock null.
                    if (source.readInt() == 1) {
                        room.lock = new LockBean();
                        room.lock.id = source.readInt();
                    }
                    return room;
                }

                @Override
                public RoomsBean[] newArray(int size) {
                    return new RoomsBean[size];
                }
            };

            public static class LockBean {

                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
