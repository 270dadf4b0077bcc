package com.sellario.contracts;

import com.sellario.callbacks.AdCallbacks;
import com.sellario.callbacks.Banner;
import com.sellario.callbacks.ShareHandler;
import com.sellario.callbacks.TitleProvider;

import platform.core.ads.AdService;

/**
 * The platform side of the game: ads, the review and share handlers, and the platform callbacks.
 */
public interface GameContext {
    AdService getRenderer();
    AdCallbacks getCallbacks();
    TitleProvider getReviewHandler();
    ShareHandler getShareHandler();
    Banner getBanner();
    boolean isAdShowing();
}
