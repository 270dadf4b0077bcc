/*
 * Lets an Apache HTTP cookie pass through Java serialization by writing its fields one by one
 * instead of the cookie object itself. Writing reads each field through getCookie, and reading
 * rebuilds the cookie as a BasicClientCookie held in clientCookie, which getCookie then prefers
 * over the wrapped one.
 */
package com.obvefen.net.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Class that wraps a {@link Cookie} and handles serialization.
 */
public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;

    /**
     * Transient, so only the explicit field stream is serialized; after deserialization this stays
     * null and clientCookie takes its place.
     */
    private final transient Cookie cookie;
    private transient BasicClientCookie clientCookie;

    /**
     * @param newCookie the cookie
     */
    public SerializableCookie(final Cookie newCookie) {
        cookie = newCookie;
    }

    /**
     * Must read in exactly the order writeObject writes: name, value, comment, domain, expiry
     * date, path, then version as an int and the secure flag as a boolean.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();

        clientCookie = new BasicClientCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setExpiryDate((Date) in.readObject());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.writeObject(getCookie().getName());
        out.writeObject(getCookie().getValue());
        out.writeObject(getCookie().getComment());
        out.writeObject(getCookie().getDomain());
        out.writeObject(getCookie().getExpiryDate());
        out.writeObject(getCookie().getPath());
        out.writeInt(getCookie().getVersion());
        out.writeBoolean(getCookie().isSecure());
    }

    public Cookie getCookie() {
        // For a deserialized cookie, return the resurrected BasicClientCookie.
        // For a transient cookie, return the normal one.
        return clientCookie != null ? clientCookie : cookie;
    }
}
