/*
 * Pulls image addresses out of HTML with two regular expressions: one finds each img tag, the
 * other reads the first src attribute inside that tag.
 */
package com.ts.tuishan.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML text helpers.
 */
public class StringUtils {

    /**
     * \b stops longer tag names such as "imgx" from matching; [^>]* ends the match at the first
     * '>'.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * The three alternatives capture a double-quoted, a single-quoted or an unquoted value in
     * groups 1, 2 and 3; only one of them is non-null per match.
     */
    private static final Pattern SRC_ATTR = Pattern.compile(
            "\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag in the html, in document order (empty array if there is none).
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return new String[0];
        }
        Matcher img = IMG_TAG.matcher(html);
        while (img.find()) {
            Matcher src = SRC_ATTR.matcher(img.group());
            // Only the first src in a tag is used; a tag without src adds nothing.
            if (src.find()) {
                String url = src.group(1) != null ? src.group(1)
                        : src.group(2) != null ? src.group(2) : src.group(3);
                // Blank values are skipped and kept values are trimmed, so src=" a.png " yields
                // "a.png".
                if (url != null && url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
        }
        return urls.toArray(new String[0]);
    }
}
