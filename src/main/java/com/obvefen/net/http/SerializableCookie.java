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
     * Transient, so default serialization skips both fields. writeObject and readObject transfer
     * the cookie fields by hand.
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
     * Must read in the same order writeObject writes: name, value, comment, domain, expiry, path,
     * version, secure. After deserialization cookie is null and only clientCookie holds the data.
     */
    private void readObject(final ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {
        String name = (String) objectinputstream.readObject();
        String value = (String) objectinputstream.readObject();

        clientCookie = new BasicClientCookie(name, value);
        clientCookie.setComment((String) objectinputstream.readObject());
        clientCookie.setDomain((String) objectinputstream.readObject());
        clientCookie.setExpiryDate((Date) objectinputstream.readObject());
        clientCookie.setPath((String) objectinputstream.readObject());
        clientCookie.setVersion(objectinputstream.readInt());
        clientCookie.setSecure(objectinputstream.readBoolean());
    }

    /**
     * Any change to this order or set of fields must be matched in readObject.
     */
    private void writeObject(final ObjectOutputStream objectoutputstream) throws IOException {
        objectoutputstream.writeObject(getCookie().getName());
        objectoutputstream.writeObject(getCookie().getValue());
        objectoutputstream.writeObject(getCookie().getComment());
        objectoutputstream.writeObject(getCookie().getDomain());
        objectoutputstream.writeObject(getCookie().getExpiryDate());
        objectoutputstream.writeObject(getCookie().getPath());
        objectoutputstream.writeInt(getCookie().getVersion());
        objectoutputstream.writeBoolean(getCookie().isSecure());
    }

    public Cookie getCookie() {
        // For a deserialized cookie, return the resurrected BasicClientCookie.
        // For a transient cookie, return the normal one.
        return clientCookie != null ? clientCookie : cookie;
    }
}
