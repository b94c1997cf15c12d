/*
 * Converts WebDAV entities to and from XML for Simple XML by matching child element names to
 * @Element fields declared on type. Reading creates the entity, fills mapped fields through
 * setters, keeps prefixed unknown elements as DOM elements in its any list and drops unprefixed
 * ones. Writing emits the kept any elements first, then each non-null mapped field through its
 * getter. The entity class needs a public no-arg constructor, and a public getter and setter for
 * each mapped field.
 */
package app.xml.converter;

import util.ToastUtils;

import helper.PathUtils;

import com.thegrizzlylabs.sardineandroid.model.EntityWithAnyElement;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;
import org.w3c.dom.Element;

public final class EntityXmlConverter<T extends EntityWithAnyElement> implements Converter {
    public final Serializer serializer;
    public final Class<T>   type;

    public EntityXmlConverter(Persister serializer, Class<T> type) {
        this.serializer = serializer;
        this.type = type;
    }

    @Override
    public final Object read(final InputNode node) throws Exception {
        // this map field names to element names
        HashMap<String, Field> fieldMapping = mapElementFields();
        // Uses the public no-argument constructor; without one this throws.
        T entity = type.newInstance();
        // Elements are added to this list below, so getAny must return a mutable, non-null list.
        List<Element> anyList = entity.getAny();
        InputNode child;
        while ((child = node.getNext()) != null) {
            if (fieldMapping.containsKey(child.getName())) {
                final Field field = fieldMapping.get(child.getName());

                final String name = field.getName();
                //to set capital letter for "set"
                final String capitalizedName = name.substring(0, 1).toUpperCase() + name.substring(1);

                // For field "status" the setter name is built from "set" and "Status", and its
                // parameter type must match the field type exactly, or getMethod throws
                // NoSuchMethodException.
                final Method setter = type.getMethod(PathUtils.concat("set", capitalizedName), field.getType());
                final Object fieldContent = serializer.read(field.getType(), child);
                setter.invoke(entity, fieldContent);
            } else {
                if (child.getPrefix() == null || child.getPrefix().isEmpty()) {
                    // skip the unknown element's children
                    while (child.getNext() != null) {
                    }
                } else {
                    anyList.add(ToastUtils.readElement(child));
                }
            }
        }
        return entity;
    }

    @Override
    public final void write(final OutputNode node, final Object value) throws Exception {
        T entity = (T) value;
        for (Element anyElement : entity.getAny()) {
            ToastUtils.writeElement(node, anyElement);
        }
        // this map field names to element names
        HashMap<String, Field> fieldMapping = mapElementFields();

        // HashMap order is unspecified, so mapped fields may be written in any order.
        for (String elementName : fieldMapping.keySet()) {
            final Field field = fieldMapping.get(elementName);
            final String name = field.getName();
            //to set capital letter for "get"
            final String capitalizedName = name.substring(0, 1).toUpperCase() + name.substring(1);

            final Method getter = type.getMethod(PathUtils.concat("get", capitalizedName));
            final Object fieldContent = getter.invoke(entity);
            // Null fields are left out of the output entirely.
            if(fieldContent==null){
                continue;
            }
            if (fieldContent instanceof String) {
                OutputNode n = node.getChild(elementName);
                // String values are written as plain child elements in the DAV: namespace.
                n.setReference("DAV:");
                n.setValue((String) fieldContent);
            } else {
                // Other values are serialized directly into the parent node by the serializer.
                serializer.write(fieldContent, node);
            }
        }
    }

    public final HashMap<String, Field> mapElementFields() {
        HashMap<String, Field> fieldMapping = new HashMap<>();
        // for each declared field
        final Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            // check whether the field is an element
            org.simpleframework.xml.Element labelAnnotation = field.getAnnotation(org.simpleframework.xml.Element.class);
            // if is an element
            if (labelAnnotation != null) {
                // add the name to the element name mapping
                String elementName = labelAnnotation.name().equals("") ? field.getName() : labelAnnotation.name();

                fieldMapping.put(elementName, field);
            }
        }
        return fieldMapping;
    }
}
