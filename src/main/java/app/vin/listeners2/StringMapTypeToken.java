package app.vin.listeners2;

import java.util.Map;

/**
 * Subclassing fixes Map<String, ? extends String> as a generic superclass that stays readable at
 * runtime.
 */
public final class StringMapTypeToken extends f.g.f.v.a<Map<String, ? extends String>> {}
