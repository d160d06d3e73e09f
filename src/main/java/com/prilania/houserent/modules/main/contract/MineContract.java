/*
 * Pairs three presenter requests with three view setters. Each request returns at once, and its
 * result comes back later through the setter for its type once the data layer answers.
 */
package com.prilania.houserent.modules.main.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;
import com.prilania.houserent.data.beans.ResultQueryIdCertification;
import com.prilania.houserent.data.beans.ResultUserDetail;
import com.prilania.houserent.data.beans.ResultWaitPayBill;

public interface MineContract {
    interface IMineView extends IBaseView {
        void setQueryIdCertificationData(ResultQueryIdCertification resultQueryIdCertification);

        void setUserDetail(ResultUserDetail data);

        void setWaitPayBill(ResultWaitPayBill data);
    }

    interface IMinePresentr extends IBasePresenter {
        /**
         * The answer is not a return value; it reaches the view later through
         * setQueryIdCertificationData.
         */
        void queryIdCertification();

        void getUserDetail();

        void getWaitPayBill();
    }
}
