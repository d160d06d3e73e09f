/*
 * Response type for the lock password reset that adds nothing to BaseModel.
 */
package com.prilania.houserent.data.beans;

public class ResultResetLockPwd extends BaseModel {
}
