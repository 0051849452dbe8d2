package com.lordatix.lib_net.converter;

import c.ab;
import c.v;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, ab> {
    private static final v MEDIA_TYPE = v.b("application/x-www-form-urlencoded; charset=utf-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public ab toRequestBody(T value) throws IOException {
        d.c_2 buffer = new d.c_2();
        Writer writer = new OutputStreamWriter(buffer.c(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        return ab.create(MEDIA_TYPE, buffer.o());
    }

    @Override
    public ab convert(T value) throws IOException {
        return toRequestBody(value);
    }
}
