/*
 * Response model that adds one boolean, read through isIdCertification, to the fields inherited
 * from BaseModel.
 */
package com.prilania.houserent.data.beans;

public class ResultIdCertification extends BaseModel {

    private boolean idCertification;

    public boolean isIdCertification() {
        return idCertification;
    }

    public void setIdCertification(boolean idCertification) {
        this.idCertification = idCertification;
    }
}
