/*
 * Subclass of Gson's TypeToken that keeps Map<String, String> as its runtime type argument for
 * deserializing.
 */
package app.vin.listeners2;

import java.util.Map;
import com.google.gson.reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {}
