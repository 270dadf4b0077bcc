/*
 * Checks that SerializableCookie keeps every field of an Apache client cookie through Java
 * serialization. The test fills a BasicClientCookie, wraps it, serializes and deserializes it
 * twice through roundTrip, then compares each field of the unwrapped cookie with what was set.
 */
package com.obvefen.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

public class SerializableCookieTest {
    @Test
    public void cookieReadsBackWithEveryField() throws Exception {
        BasicClientCookie cookie = new BasicClientCookie("session", "abc");
        cookie.setComment("note");
        cookie.setDomain("127.0.0.1");
        cookie.setExpiryDate(new Date(1234567890000L));
        cookie.setPath("/app");
        cookie.setVersion(1);
        cookie.setSecure(true);

        // A cookie read back is written again when the store is saved once more.
        Cookie read = roundTrip(roundTrip(new SerializableCookie(cookie))).getCookie();

        assertEquals("session", read.getName());
        assertEquals("abc", read.getValue());
        assertEquals("note", read.getComment());
        assertEquals("127.0.0.1", read.getDomain());
        // Dates are compared with equals, so the read-back cookie passes when it holds the same
        // instant as the original.
        assertEquals(cookie.getExpiryDate(), read.getExpiryDate());
        assertEquals("/app", read.getPath());
        assertEquals(1, read.getVersion());
        assertTrue(read.isSecure());
    }

    private static SerializableCookie roundTrip(SerializableCookie cookie) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes it, so the byte array holds the whole
        // object before it is read.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(cookie);
        }
        // readObject returns Object; the cast throws ClassCastException if anything but a
        // SerializableCookie comes back.
        return (SerializableCookie) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
