package com.od.dg.customer.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads Joget dates: "MM/dd/yyyy" (dates the app sends) or "yyyy-MM-dd HH:mm:ss" (dates the
 * server creates). Null or empty text gives null.
 */
public class JogetDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String text = json.isJsonNull() ? "" : json.getAsString();
        if (text.isEmpty()) {
            return null;
        }
        String pattern = text.contains("/") ? "MM/dd/yyyy" : "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
