/*
 * The contract JogetSerializer reads to build a Joget request: table, operation, data columns,
 * image entries and update key.
 */
package com.od.dg.customer.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public interface JogetFormObject {

    String toJSON() throws ClassNotFoundException;
    String jogetTableName();
    String curdOperation();

    JsonArray jogetDataProperties();
    JsonArray jogetImageProperties();
    JsonObject getUpdateKey();
}
