// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the callback
// registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Makes a callback's result out of the data that the activity answered. */
    public interface ResultReader<RESULT> {
        RESULT read(Intent data);
    }

    private interface Handler {
        void handle(int resultCode, Intent data);
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();

    public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
        handlers.put(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(reader.read(data));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("result code " + resultCode));
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.handle(resultCode, data);
        return true;
    }
}
