// Stand-in for the content SDK's theme frame (not served by any registry): the current style type
// (1 is the night style, any other the day style), the style providers loaded for it, and the
// observers told when it changes.
package com.kwad.components.ct.theme;

import com.kwad.components.ct.tube.style.StyleConfigProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public int styleType;
    private final Map<Class<?>, StyleConfigProvider> mProviders = new LinkedHashMap<>();
    private final List<ThemeObserver<?>> mObservers = new ArrayList<>();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    /** Loads a provider for the current style the first time it is asked for. */
    public void loadProvider(Class<? extends StyleConfigProvider> providerClass) {
        if (mProviders.containsKey(providerClass)) {
            return;
        }
        try {
            StyleConfigProvider provider = providerClass.newInstance();
            provider.onLoad(styleType);
            mProviders.put(providerClass, provider);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void addListener(ThemeObserver<?> observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeListener(ThemeObserver<?> observer) {
        mObservers.remove(observer);
    }

    /** Switches the style: loaded providers reload, then every observer hears the new type. */
    public void changeTheme(int newStyleType) {
        styleType = newStyleType;
        for (StyleConfigProvider provider : mProviders.values()) {
            provider.onLoad(newStyleType);
        }
        for (ThemeObserver<?> observer : new ArrayList<>(mObservers)) {
            observer.onThemeChanged(newStyleType);
        }
    }
}
