/*
 * Supplies JSON converters for request and response bodies, both backed by the gson field. Each
 * method wraps the given Type in an mb.a_2 token and passes it to gson.c, which returns a t_2. It
 * then returns a converter holding gson and that t_2: JsonRequestBodyConverter for requests and
 * o_2 for responses.
 */
package json;

import ce.g0_2;

import e9.o_2;

import gb.h_2;
import gb.t_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ue.c0_2;
import ue.f_2;

public final class JsonConverterFactory extends f_2.a_2 {
    public final h_2 gson;

    public JsonConverterFactory(h_2 hgson) {
        this.gson = hgson;
    }

    // Converter that writes request bodies as JSON.
    @Override
    public final f_2 a(Type contentType) {
        mb.a_2 typeToken = new mb.a_2(contentType);
        h_2 gson = this.gson;
        t_2 adapter = gson.c(typeToken);
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    // Converter that reads response bodies from JSON.
    @Override
    public final f_2<g0_2, ?> b(Type type, Annotation[] annotationArr, c0_2 retrofit) {
        mb.a_2 typeToken = new mb.a_2(type);
        h_2 gson = this.gson;
        t_2 adapter = gson.c(typeToken);
        // The annotations and the third argument are not read, so the converter depends only on
        // the type.
        return new o_2(gson, adapter);
    }
}
