/*
 * Builds the JSON object that a Joget form request expects from any JogetFormObject, asking the
 * object for its table, operation, data, key and images in that order. It also offers helpers that
 * shape single column entries and image entries.
 */
package com.od.dg.customer.model;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JogetSerializer implements JsonSerializer<JogetFormObject> {

    /**
     * Example output for a new driver:
     * {"table_name":"app_fd_dg_drivers","operation":"Create","data":[{"column":"emailID","value":...},...],"imageArray":[...]};
     * a key appears only for "Update".
     */
    @Override
    public JsonElement serialize(JogetFormObject jObject, Type type, JsonSerializationContext jsonSerializationContext) {

        // Create an empty Json object
        JsonObject mainObj = new JsonObject();

        // Add the table name property
        mainObj.addProperty("table_name", jObject.jogetTableName());

        // Add the operation property
        String operation = jObject.curdOperation();
        // A null operation is written as JSON null, because addProperty stores null as JsonNull.
        mainObj.addProperty("operation", operation);

        // Add the fields JSON array
        JsonArray dataProperties = jObject.jogetDataProperties();
        mainObj.add("data",dataProperties);

        // Add the key values if the operation is update
        if ("Update".equals(operation)){
            JsonArray keyArray = new JsonArray();
            keyArray.add(jObject.getUpdateKey());

            mainObj.add("key",keyArray);
        }

        JsonArray imageProperties = jObject.jogetImageProperties();
        // A null array leaves out imageArray, while an empty one is still written.
        if (imageProperties != null)
            mainObj.add("imageArray", imageProperties);

        return mainObj;
    }

    /**
     * Null becomes an empty string and every single quote is removed, so "O'Neil" is sent as
     * "ONeil".
     */
    public static JsonObject jogetProperty(String column, String value){

        JsonObject jogetProperty = new JsonObject();
        jogetProperty.addProperty("column", column);

        String formattedValue = (value == null) ? "" : value.replaceAll("'","");
        jogetProperty.addProperty("value", formattedValue);
        return jogetProperty;
    }

    protected static JsonObject imageNameProperty(String column, String imagePath){
        JsonObject jogetProperty = new JsonObject();
        jogetProperty.addProperty("column", column);
        jogetProperty.addProperty("value", Uri.parse(imagePath).getLastPathSegment());

        return jogetProperty;
    }

    protected static JsonObject jogetImageProperty(String imagePath, String encodedImg){
        JsonObject jogetImageProperty = new JsonObject();
        jogetImageProperty.addProperty("imageName", Uri.parse(imagePath).getLastPathSegment());
        jogetImageProperty.addProperty("imageBson", encodedImg);

        return jogetImageProperty;
    }

}
