/*
 * Response type holding only the base code and message fields.
 */
package com.prilania.houserent.data.beans;

public class ResultSearchKabin extends BaseModel {
}
