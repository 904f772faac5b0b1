/*
 * Builds "Illegal start tag <tag> in <parentTag>". The base class then appends the parser
 * position.
 */
package app.font.util;

import org.xmlpull.v1.XmlPullParser;

public final class IllegalStartTagException extends XmlParseException {
    public IllegalStartTagException(final XmlPullParser xmlPullParser, final String tag, final String parentTag) {
        super("Illegal start tag " + tag + " in " + parentTag, xmlPullParser);
    }
}
