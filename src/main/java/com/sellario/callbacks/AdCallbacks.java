package com.sellario.callbacks;

public interface AdCallbacks {
    void onStart();
    void onStop();
    String getLabel();
}
