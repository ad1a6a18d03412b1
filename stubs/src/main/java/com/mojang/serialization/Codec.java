// Stand-in for DataFixerUpper's Codec, which no reachable registry serves: it decodes a value from
// parsed JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Unlike DataFixerUpper's Codec, whose parse takes DynamicOps and returns a DataResult, this
 * throws on bad JSON.
 */
@FunctionalInterface
public interface Codec<A> {
    /** Throws JsonParseException when the JSON doesn't hold such a value. */
    A parse(JsonElement json);
}
