/*
 * Builds "Tag <tag> has illegal attribute <attrName>". The base class then appends the parser
 * position.
 */
package app.font.util;

import org.xmlpull.v1.XmlPullParser;

public final class IllegalAttributeException extends XmlParseException {
    public IllegalAttributeException(final XmlPullParser xmlPullParser, String tag, final String attrName) {
        super("Tag " + tag + " has illegal attribute " + attrName, xmlPullParser);
    }
}
