/*
 * Decodes a Retrofit response body in two passes over its text. The first pass parses the text as
 * a BaseResult to check its status. Only when the status is zero does the second pass decode the
 * same text with the adapter for the target type. A body that parses to null, or a nonzero status,
 * becomes an ApiException carrying the raw text and the status, with ERROR_OTHER used as the code
 * when the result is null.
 */
package com.lordatix.lib_net.converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.lordatix.lib_base.entity.BaseResult;
import com.lordatix.lib_net.exception.ApiErrorCode;
import com.lordatix.lib_net.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        // string() reads the whole body and consumes it, so the second pass reads from this saved
        // text instead of the stream.
        String response = value.string();

        BaseResult result = gson.fromJson(response, BaseResult.class);

        if (result == null || result.getStatus() != 0) {
            value.close();
            throw new ApiException(response, result == null ? ApiErrorCode.ERROR_OTHER : result.getStatus(), ApiErrorCode.ERROR_OTHER);
        }

        MediaType contentType = value.contentType();
        // The bytes are re-encoded and decoded with the same charset, which is the content type's
        // charset or UTF-8 by default, so the text makes the round trip unchanged.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }
}
