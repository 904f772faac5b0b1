/*
 * Builds "Illegal end tag <tag> in <parentTag>". The base class then appends the parser position.
 */
package app.font.util;

import org.xmlpull.v1.XmlPullParser;

public final class IllegalEndTagException extends XmlParseException {
    public IllegalEndTagException(final XmlPullParser xmlPullParser, String tag, final String parentTag) {
        super("Illegal end tag " + tag + " in " + parentTag, xmlPullParser);
    }
}
