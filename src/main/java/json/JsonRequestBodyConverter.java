/*
 * Turns an object into a JSON request body. It writes the object through the adapter into an
 * in-memory buffer as UTF-8 text, then wraps the buffered content with the JSON media type. Each
 * instance serves the one type its adapter was built for.
 */
package json;

import ce.y;

import gb.h_2;
import gb.t_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import se.e_2;
import se.i_2;

import ue.f_2;

public final class JsonRequestBodyConverter<T> implements f_2 {
    public final h_2 gson;
    public final t_2<T> adapter;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The declared charset matches the UTF_8 writer used in a().
     */
    public static final y MEDIA_TYPE = de.f_2.a("application/json; charset=UTF-8");

    public JsonRequestBodyConverter(h_2 gson, t_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object obj) {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new se.f_2(buffer), UTF_8);
        nb.b_2 jsonWriter = gson.e(writer);
        // The unchecked cast means an object of the wrong type fails only inside the adapter.
        adapter.b(jsonWriter, (T) obj);
        // Closed before the buffer contents are taken, so the body is built only after writing has
        // ended.
        jsonWriter.close();
        i_2 content = buffer.P();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        return new de.h_2(MEDIA_TYPE, content);
    }
}
