/*
 * Response type with nothing beyond the inherited code and message.
 */
package com.prilania.houserent.data.beans;

public class ResultQueryIdCertification extends BaseModel {
}
