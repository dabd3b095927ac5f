/*
 * Serializes a JsonObject into a JSON array text with one object per entity, in list order, and
 * each entity's attributes in the order its name set yields. Three flags, set before the call,
 * control whether names and values are quoted and whether a newline goes between objects.
 */
package org.selleno.json;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JsonBuilder {

	/**
	 * When true, every value is quoted. When false, values that are plain non-negative integers
	 * without leading zeros, such as "42" but not "042" or "-1", are written bare.
	 */
	private boolean isSimpleType = true;
	private boolean isSimpleName = true;
	private boolean isLineFeed = false;
	
	public String buildJsonObject (JsonObject jsonObject) {
		return buildJsonString(jsonObject);
	}
	
	public void isSimpleValueType (boolean valueType) {
		isSimpleType = valueType;
	}
	
	public void isSimpleNameType (boolean nameType) {
		isSimpleName = nameType;
	}
	
	public void isLineFeed (boolean lineType) {
		isLineFeed = lineType;
	}
	
	/**
	 * An empty entity list yields "[]", and an entity with no attributes yields "{}".
	 */
	private String buildJsonString (JsonObject jsonObject) {
		
		List<JsonEntity> jsonEntityList = jsonObject.getJsonEntityList();
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i = 0; i < jsonEntityList.size(); i++) {
			buffer.append("{");
			JsonEntity jsonEntity = jsonEntityList.get(i);
			Set<String> attributeNameSet = jsonEntity.getAttributeNameSet();
			Iterator<String> iterator = attributeNameSet.iterator();
			while (iterator.hasNext()) {
				String attributeName = iterator.next();
				String attributeValue = jsonEntity.getAttributeValue(attributeName);
				if (isSimpleName == true) {
					buffer.append("\"");
					buffer.append(attributeName);
					buffer.append("\"");
				} else {
					buffer.append(attributeName);
				}
				buffer.append(":");
				if (isSimpleType == true) {
					buffer.append("\"");
					buffer.append(escape(attributeValue));
					buffer.append("\"");
				} else {
					String regex = "0|[1-9]\\d*";
					if (attributeValue.matches(regex)) {
						buffer.append(attributeValue);
					} else {
						buffer.append("\"");
						buffer.append(escape(attributeValue));
						buffer.append("\"");
					}
				}
				if (iterator.hasNext() == true) {
					buffer.append(",");
				}
			}
			buffer.append("}");
			// The comma, and the optional newline, go only between objects and never after the
			// last one.
			if (i != jsonEntityList.size()-1) {
				buffer.append(",");
				if (isLineFeed == true)
					buffer.append("\n");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * write a value as the text of a json string: quote marks, backslashes and control characters escaped
	 * @param text
	 * @return text
	 */
	private String escape (String text) {
		// A null text becomes the four letters null here rather than failing.
		String value = String.valueOf(text);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char character = value.charAt(i);
			int index = "\"\\\b\f\n\r\t".indexOf(character);
			if (index >= 0) {
				buffer.append("\\");
				buffer.append("\"\\bfnrt".charAt(index));
			} else if (character < ' ') {
				buffer.append(String.format("\\u%04x", (int) character));
			} else {
				buffer.append(character);
			}
		}
		return buffer.toString();
	}

}
