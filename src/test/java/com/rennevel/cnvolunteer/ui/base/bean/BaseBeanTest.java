/*
 * Decodes sample envelopes with a default Gson and checks BaseBean's flag methods against the
 * string code, together with data, total and msg.
 */
package com.rennevel.cnvolunteer.ui.base.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

/**
 * BaseBean decoded from the backend envelope the way Retrofit's GsonConverterFactory does it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBeanTest {

    /**
     * A default Gson with no custom adapters, so fields map to JSON keys by name alone.
     */
    private final Gson gson = new Gson();

    private <T> T decode(String json, TypeToken<T> type) throws IOException {
        // Taking the adapter from a TypeToken keeps the generic data type, so data decodes into
        // the List or Map asked for rather than a raw type.
        TypeAdapter<T> adapter = gson.getAdapter(type);
        JsonReader reader = gson.newJsonReader(new StringReader(json));
        return adapter.read(reader);
    }

    @Test
    public void successCarriesDataAndStringTotal() throws IOException {
        // total arrives as the JSON string "2" and is read back unchanged as a string.
        BaseBean<List<Map<String, Object>>> bean = decode(
                "{\"code\":\"200\",\"msg\":\"ok\",\"total\":\"2\",\"data\":[{\"id\":\"a\"},{\"id\":\"b\"}]}",
                new TypeToken<BaseBean<List<Map<String, Object>>>>() {
                });

        assertTrue(bean.isSuccess());
        assertFalse(bean.isLoginOvertime());
        assertFalse(bean.isNoexistUser());
        assertEquals("2", bean.getTotal());
        assertEquals(2, bean.getData().size());
        // Each inner object decodes into a Map keyed by its field names.
        assertEquals("b", bean.getData().get(1).get("id"));
    }

    @Test
    public void failureCodesAreRecognised() throws IOException {
        TypeToken<BaseBean<Map<String, Object>>> type = new TypeToken<BaseBean<Map<String, Object>>>() {
        };

        // Code "401" sets isLoginOvertime, and with no data key at all, getData returns null.
        BaseBean<Map<String, Object>> expired = decode("{\"code\":\"401\",\"msg\":\"token invalid\"}", type);
        assertTrue(expired.isLoginOvertime());
        assertFalse(expired.isSuccess());
        assertNull(expired.getData());

        // Code "10404" sets isNoexistUser even when data is an explicit null.
        BaseBean<Map<String, Object>> noUser = decode("{\"code\":\"10404\",\"msg\":\"no such user\",\"data\":null}", type);
        assertTrue(noUser.isNoexistUser());
        assertFalse(noUser.isSuccess());
        assertEquals("no such user", noUser.getMsg());

        // LoginActivity compares the code as a String and reads msg as JSON text
        BaseBean<Map<String, Object>> multiple = decode("{\"code\":\"10205\",\"msg\":\"{\\\"trcno\\\":\\\"T1\\\"}\"}", type);
        // The code stays the string "10205", and msg keeps its escaped JSON as raw text, ready to
        // be parsed again later.
        assertEquals("10205", multiple.getCode());
        assertEquals("{\"trcno\":\"T1\"}", multiple.getMsg());
        assertFalse(multiple.isSuccess());
    }
}
