/*
 * Checks that Config.jsonToMap turns JSON into nested maps whose leaf values are trimmed strings
 * and whose arrays become maps keyed by index, that malformed JSON gives null, and that text which
 * is not JSON gives an empty map.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Test
    public void jsonToMapNestsArraysAndObjects() {
        Map<String, Object> map = Config.jsonToMap(" {\"name\": \" a \", \"n\": 2, \"list\": [\"x\", {\"k\": true}]} ");
        assertEquals("a", map.get("name"));
        assertEquals("2", map.get("n"));
        // The array's two items sit under keys "0" and "1", so its size is 2.
        Map<?, ?> list = (Map<?, ?>) map.get("list");
        assertEquals("x", list.get("0"));
        assertEquals("true", ((Map<?, ?>) list.get("1")).get("k"));
        assertEquals(2, list.size());
    }

    @Test
    public void jsonToMapGivesNullForMalformedAndEmptyForOtherText() {
        assertNull(Config.jsonToMap("{\"a\": "));
        assertTrue(Config.jsonToMap("plain text").isEmpty());
    }
}
