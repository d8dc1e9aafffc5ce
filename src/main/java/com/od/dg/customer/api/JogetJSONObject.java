/*
 * Lets a plain org.json object pass as a form object and be written out through Gson. toJSON
 * builds a Gson that uses this instance as the serializer for its own runtime class, so Gson calls
 * serialize, which reparses this object's toString into a Gson tree. The JSON emitted is therefore
 * the object's own key-value content. The form metadata methods all return null.
 */
package com.od.dg.customer.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.od.dg.customer.model.JogetFormObject;

import io.realm.RealmObject;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 *
 *
 * Generic JSON parser for Joget directly from the JSON object.
 */
public class JogetJSONObject extends JSONObject implements JogetFormObject, JsonSerializer<JSONObject>
{

    @Override
    public String jogetTableName() {
        // Callers that need table, operation or property metadata get null from this type and must
        // handle it.
        return null;
    }

    @Override
    public String curdOperation() {
        return null;
    }

    @Override
    public JsonArray jogetDataProperties() {
        return null;
    }

    @Override
    public JsonArray jogetImageProperties() {
        return null;
    }

    @Override
    public JsonObject getUpdateKey() {
        return null;
    }

    @Override
    public String toJSON() throws ClassNotFoundException {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    public boolean shouldSkipField(FieldAttributes fields) {
                        return fields.getDeclaringClass().equals(RealmObject.class);
                    }

                    public boolean shouldSkipClass(Class<?> classType) {
                        return false;
                    }
                })
                .registerTypeAdapter(getClass(),this)
                .create();

        return gson.toJson(this);
    }

    @Override
    public JsonElement serialize(JSONObject jogetJSONObject, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.parse(this.toString());
    }

}
