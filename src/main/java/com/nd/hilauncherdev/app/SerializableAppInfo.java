package com.nd.hilauncherdev.app;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URISyntaxException;

/**
 * An app's title and launch intent in a form that can travel in an Intent extra (the intent is
 * written as its URI).
 */
public class SerializableAppInfo implements Serializable {

    public transient CharSequence title;
    public transient Intent intent;

    public SerializableAppInfo(ShortcutInfo info) {
        title = info.title;
        intent = info.intent;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(title == null ? null : title.toString());
        out.writeObject(intent == null ? null : intent.toUri(0));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        title = (String) in.readObject();
        String uri = (String) in.readObject();
        try {
            intent = uri == null ? null : Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
