/*
 * Stand-in for sardine-android's SardineUtil (not served; the app names it DavXmlSerializers):
 * the simple-xml serializer that writes WebDAV request bodies.
 */
package app.xml.converter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class DavXmlSerializers {
    /** The WebDAV property names sardine-android asks for. */
    public static final String[] NAMES = {"getcontentlength", "getlastmodified", "creationdate", "displayname", "getcontenttype", "resourcetype", "getetag"};

    private DavXmlSerializers() {
    }

    public static Serializer serializer() {
        return new Persister();
    }
}
