package com.sellario.callbacks;

public interface TitleProvider {
    String getTitle();

    void onSelect();
}
