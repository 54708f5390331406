// Stand-in backend server (part of it): one request as the routes see it (path, method, form, multipart, JSON and query fields).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {

    public final String path;
    public final String method;
    /** Fields; a JSON body's nested fields go by dotted names (filters.categoryId), a file part's by its file name. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file parts: field name -> bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final byte[] body;

    Call(String path, String method, String query, String contentType, InputStream in) throws IOException {
        this.path = path;
        this.method = method;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        this.body = out.toByteArray();
        parseForm(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType != null && contentType.startsWith("application/json")) {
            parseJson("", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    private void parseJson(String name, JsonElement json) {
        if (json.isJsonObject()) {
            json.getAsJsonObject().entrySet()
                    .forEach(e -> parseJson(name.isEmpty() ? e.getKey() : name + "." + e.getKey(), e.getValue()));
        } else if (!json.isJsonNull()) {
            params.put(name, json.isJsonPrimitive() ? json.getAsString() : json.toString());
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Each part: headers, a blank line, the content and CRLF before the next boundary (bytes kept as Latin-1 chars). */
    private void parseMultipart(String boundary) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || part.length() < split + 6) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (!name.find()) continue;
            if (fileName.find()) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name.group(1), fileName.group(1));
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A form or query field, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A numeric field as an int (1 and 1.0 alike), fallback when absent or not a number. */
    public int number(String name, int fallback) {
        try {
            return (int) Double.parseDouble(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
