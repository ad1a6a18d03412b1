// Stand-in for DataFixerUpper's RecordCodecBuilder, which no reachable registry serves: it builds a
// codec of a JSON object from codecs of its fields, here records of one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder {
    private RecordCodecBuilder() {
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F> P1<O, F> group(String field, Codec<F> codec) {
            return new P1<>(field, codec);
        }
    }

    public record P1<O, F>(String field, Codec<F> codec) {
        public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
            // This only decodes; a missing field passes null on to the field's codec, where the
            // real builder gives an error result.
            return json -> constructor.apply(codec.parse(json.getAsJsonObject().get(field)));
        }
    }
}
