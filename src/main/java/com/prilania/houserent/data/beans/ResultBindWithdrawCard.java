/*
 * Response type that adds nothing to the shared code and message.
 */
package com.prilania.houserent.data.beans;

public class ResultBindWithdrawCard extends BaseModel {
}
