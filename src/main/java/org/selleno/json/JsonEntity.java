/*
 * Holds one object's attributes as name-to-string pairs in a sorted map, so names come back in
 * ascending order and a repeated name replaces its earlier value.
 */
package org.selleno.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class JsonEntity {

	private Map<String, String> attribute = new TreeMap<String, String>();
	
	public JsonEntity (String attributeName, String attributeValue) {
		attribute.put(attributeName, attributeValue);
	}
	
	public JsonEntity () {}
	
	public void setAttribute(String attributeName, String attributeValue) {
		attribute.put(attributeName, attributeValue);
	}
	
	public void removeAttribute(String attributeName) {
		if (containsAttribute(attributeName) == true) {
			attribute.remove(attributeName);
		}
	}
	
	public String getAttributeValue(String attributeName) {
		return attribute.get(attributeName);
	}
	
	public boolean containsAttribute(String attributeName) {
		Set<String> attributeNameSet = attribute.keySet();
		if (attributeNameSet.contains(attributeName) == true) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the map's live key view, so removing a name through it also removes that attribute
	 * from the entity.
	 */
	public Set<String> getAttributeNameSet() {
		return attribute.keySet();
	}
	
	/**
	 * Copies the names into a new list in ascending order; changing that list leaves the entity
	 * untouched.
	 */
	public List<String> getAttributeNameList() {
		Set<String> attributeNameSet = getAttributeNameSet();
		Iterator<String> iterator = attributeNameSet.iterator();
		List<String> attributeNameList = new ArrayList<String>();
		while (iterator.hasNext()) {
			String attributeName = iterator.next();
			attributeNameList.add(attributeName);
		}
		return attributeNameList;
	}
	
}
