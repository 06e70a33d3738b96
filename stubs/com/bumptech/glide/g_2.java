/*
 * Stand-in for Glide's internal builder under its shrunk name (not Glide): only the map the code
 * reads, a (default transition options by resource class).
 */
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
