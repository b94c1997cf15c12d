/*
 * Reads attributes parsed from XML drawable or color resources. The typed readers first ask the
 * parser whether the attribute is present in the android namespace, and fall back to a default
 * when it is missing. Only when it is present do they read the TypedArray. getComplexColor
 * resolves a color by one of three routes: an inline color value, an inflated color resource, or a
 * zero color. obtainStyledAttrs builds the TypedArray that the other readers consume.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeUtils {
    /**
     * An absent attribute, a failed inflate and a null inflate result all end at the same
     * zero-color ComplexColor, so callers never get null.
     */
    public static ComplexColor getComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        if(AttributeUtils.hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            // Types 28..31 hold an inline color value
            if(value.type >= 28 && value.type <= 0x1F) {
                return new ComplexColor(null, null, value.data);
            }
            // Not an inline color, so the value is treated as a reference; getResourceId yields 0
            // when no resource is attached.
            Resources resources = array.getResources();
            int resourceId = array.getResourceId(index, 0);
            ComplexColor color;
            try {
                color = ComplexColor.inflate(resources, resourceId, theme);
            } catch(Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                color = null;
            }
            if(color != null) {
                return color;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    public static float getFloat(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue) {
        if(!AttributeUtils.hasAttribute(parser, name)) {
            return defaultValue;
        }
        return array.getFloat(index, defaultValue);
    }

    /**
     * Resolves attr against the context's theme with references followed; a non-zero resourceId
     * makes the method return attr itself, and otherwise fallback comes back unchanged.
     */
    public static int getAttrResourceId(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if(value.resourceId != 0) {
            fallback = attr;
        }
        return fallback;
    }

    /**
     * Reads index first and falls back to fallbackIndex; the result is null when neither slot
     * holds a string.
     */
    public static String getStringOrDefault(TypedArray array, int index, int fallbackIndex) {
        String value = array.getString(index);
        if(value == null) {
            value = array.getString(fallbackIndex);
        }
        return value;
    }

    public static int getInt(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        if(!AttributeUtils.hasAttribute(parser, name)) {
            return defaultValue;
        }
        return array.getInt(index, defaultValue);
    }

    /**
     * Without a theme, Resources.obtainAttributes is used and theme attribute references stay
     * unresolved; with a theme, no default style attribute or style resource is applied.
     */
    public static TypedArray obtainStyledAttrs(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if(theme == null) {
            return resources.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Only the presence of the android-namespace attribute is tested; its text value is not used.
     */
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
}
