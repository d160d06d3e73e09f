/*
 * Response type that carries only the shared status code and message.
 */
package com.prilania.houserent.data.beans;

public class ResultQueryCards extends BaseModel {
}
