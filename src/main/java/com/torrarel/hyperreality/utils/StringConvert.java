/*
 * Gson String adapter that never yields null: null reads as "" and is written as "", and JSON
 * numbers and booleans are read back as their text.
 */
package com.torrarel.hyperreality.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson的String适配器：null读为""，数字、布尔读为文本
 */
public class StringConvert extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            // Booleans need nextBoolean, because nextString accepts only strings and numbers.
            return String.valueOf(in.nextBoolean());
        }
        return in.nextString();
    }
}
