/*
 * Downloads the body at a url on an AsyncTask background thread and returns it as bytes, or null
 * on any IO failure. openStream checks the url, runs one HTTP GET with the Apache client and
 * buffers the whole body; doInBackground reads it line by line into one string and encodes it with
 * the platform default charset.
 */
package com.sellario.promotion.client;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class TextDownloadTask extends AsyncTask<String, Void, byte[]> {
    private static InputStream openStream(String urlString) throws IOException {
        InputStream stream = null;

        // first check if given url is not null
        if (urlString == null) {
            // Null and malformed urls both become IOException, which doInBackground catches and
            // turns into a null result.
            throw new IOException("can not retrieve the content of a null url");
        }

        // now check if url is valid
        URI url = null;
        try {
            url = new URI(urlString);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            throw new IOException(urlString + " is not a valid url: " + e.getMessage());
        }

        // let's try to open an stream
        final DefaultHttpClient client = new DefaultHttpClient();
        HttpGet request = null;
        try {
            request = new HttpGet(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is buffered whatever the response status is, so an error page comes back as
        // ordinary text.
        HttpResponse response = client.execute(request);

        // moving the content of the input stream to a byte array in memory
        final HttpEntity entity = response.getEntity();
        final BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
        stream = bufferedEntity.getContent();

        return stream;
    }

    @Override
    protected final byte[] doInBackground(String... params) {
        byte[] contents = null;
        BufferedReader input = null;
        try {
            // readLine drops line breaks, so a body of "a\nb" comes back as "ab";
            // InputStreamReader and getBytes both use the default charset.
            input = new BufferedReader(new InputStreamReader(openStream(params[0])));
            StringBuffer buffer = new StringBuffer();
            String line;

            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            input.close();
            contents = buffer.toString().getBytes();
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contents;
    }
}
