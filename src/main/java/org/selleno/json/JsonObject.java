/*
 * Keeps an ordered list of entities that can be filtered by attribute name or value, stripped of
 * an attribute, and reordered by one attribute's values. The filters return new lists that hold
 * the same entity objects, so edits made through them change this object. Sorting replaces the
 * list field itself, so a list taken earlier from getJsonEntityList keeps the old order.
 */
package org.selleno.json;

import java.util.ArrayList;
import java.util.List;

public class JsonObject {

	private List<JsonEntity> jsonEntityList = new ArrayList<JsonEntity>();
	
	public JsonObject () {}
	
	public JsonEntity createJsonEntity() {
		JsonEntity jsonEntity = new JsonEntity();
		jsonEntityList.add(jsonEntity);
		return jsonEntity;
	}
	
	public JsonEntity createJsonEntity(String attributeName, String attributeValue) {
		JsonEntity jsonEntity = new JsonEntity(attributeName, attributeValue);
		jsonEntityList.add(jsonEntity);
		return jsonEntity;
	}
	
	/**
	 * add souce jsonEntity
	 * @param jsonEntity
	 */
	public void appendJsonEntity (JsonEntity jsonEntity) {
		jsonEntityList.add(jsonEntity);
	}
	
	/**
	 * Matches only entities that have the name and a value equal to the given one. An entity whose
	 * value for that name is null never matches.
	 */
	public List<JsonEntity> getJosnEntitiesByAttribute (String attributeName, String attributeValue) {
		List<JsonEntity> jsonEntities = new ArrayList<JsonEntity>();
		if (jsonEntityList.isEmpty() == false) {
			for (int i=0; i<jsonEntityList.size(); i++) {
				JsonEntity jsonEntity = jsonEntityList.get(i);
				if (jsonEntity.containsAttribute(attributeName) == true &&
						attributeValue.equals(jsonEntity.getAttributeValue(attributeName))) {
					jsonEntities.add(jsonEntity);
				}
			}
			return jsonEntities;
		} else {
			return jsonEntities;
		}
	}
	
	public List<JsonEntity> getJsonEntitiesByAttributeName (String attributeName) {
		List<JsonEntity> jsonEntities = new ArrayList<JsonEntity>();
		if (jsonEntityList.isEmpty() == false) {
			for (int i=0; i<jsonEntityList.size(); i++) {
				JsonEntity jsonEntity = jsonEntityList.get(i);
				if (jsonEntity.containsAttribute(attributeName) == true) {
					jsonEntities.add(jsonEntity);
				}
			}
			return jsonEntities;
		} else {
			return jsonEntities;
		}
	}
	
	public List<JsonEntity> getJsonEntitiesWithoutAttributeName (String attributeName) {
		List<JsonEntity> jsonEntities = new ArrayList<JsonEntity>();
		if (jsonEntityList.isEmpty() == false) {
			for (int i=0; i<jsonEntityList.size(); i++) {
				JsonEntity jsonEntity = jsonEntityList.get(i);
				if (jsonEntity.containsAttribute(attributeName) == false) {
					jsonEntities.add(jsonEntity);
				}
			}
			return jsonEntities;
		} else {
			return jsonEntities;
		}
	}
	
	/**
	 * JsonEntity has no equals of its own, so this removes the first reference to this same object
	 * and does nothing if it is absent.
	 */
	public void removeEntity(JsonEntity jsonEntity) {
		jsonEntityList.remove(jsonEntity);
	}
	
	/**
	 * Changes the entities in place, so lists returned earlier by the filters also see the
	 * removal.
	 */
	public void removeAttributeAll(String attributeName) {
		if (jsonEntityList.isEmpty() == false) {
			for (int i=0; i<jsonEntityList.size(); i++) {
				JsonEntity jsonEntity = jsonEntityList.get(i);
				if (jsonEntity.containsAttribute(attributeName) == true) {
					jsonEntity.removeAttribute(attributeName);
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * Entities that have the attribute are ordered by plain string comparison and placed first,
	 * and the rest follow in their current order. For values "b" and "a" plus an entity without
	 * the name, the result is the a-entity, then the b-entity, then the one without. If no entity
	 * has the attribute, the list is left as it is.
	 */
	public void sortJsonByAttribute (String attributeName) {

		List<JsonEntity> JsonEntities = getJsonEntitiesByAttributeName (attributeName);
		if (getJsonEntityList().isEmpty() == false && JsonEntities.isEmpty() == false) {
			if (JsonEntities.size() == getJsonEntityList().size()) {
				jsonEntityList = sortJsonList(attributeName, JsonEntities, "String");
			} else {
				List<JsonEntity> sortList = sortJsonList(attributeName, JsonEntities, "String");
				List<JsonEntity> withoutList = getJsonEntitiesWithoutAttributeName(attributeName);
				sortList.addAll(withoutList);
				jsonEntityList = sortList;
			}
		}
	}	
	
	/**
	 * sortRule names the comparison: "String", "Integer", "Long" or "Double". The numeric rules
	 * parse each value and throw NumberFormatException on text that does not parse.
	 */
	public void sortJsonByAttribute (String attributeName, String sortRule) {

		List<JsonEntity> JsonEntities = getJsonEntitiesByAttributeName (attributeName);
		if (getJsonEntityList().isEmpty() == false && JsonEntities.isEmpty() == false) {
			if (JsonEntities.size() == getJsonEntityList().size()) {
				jsonEntityList = sortJsonList(attributeName, JsonEntities, sortRule);
			} else {
				List<JsonEntity> sortList = sortJsonList(attributeName, JsonEntities, sortRule);
				List<JsonEntity> withoutList = getJsonEntitiesWithoutAttributeName(attributeName);
				sortList.addAll(withoutList);
				jsonEntityList = sortList;
			}
		}
	}	
	
	/**
	 * Sorts recursively around the first entity as pivot. Values that compare less go into
	 * lessList, equal and greater values go into moreList, each part is sorted, and the result is
	 * joined as less, pivot, more. With "String", values "10", "9", "2" come out as "10", "2",
	 * "9"; with "Integer" they come out as "2", "9", "10". The list must not be empty.
	 */
	private List<JsonEntity> sortJsonList(String attributeName, List<JsonEntity> entityList, String sortRule) {
		
		JsonEntity firstEntity = entityList.get(0);
		List<JsonEntity> lessList = new ArrayList<JsonEntity>();
		List<JsonEntity> moreList = new ArrayList<JsonEntity>();
		String firstValue = firstEntity.getAttributeValue(attributeName);
		
		for (int i=1; i<entityList.size(); i++) {
			JsonEntity entity = entityList.get(i);
			String value = entity.getAttributeValue(attributeName);
			int result = 0;
			if (sortRule.equals("String")) {
				result = compareString(value, firstValue);
			} else if (sortRule.equals("Integer")) {
				result = compareInteger(value, firstValue);
			} else if (sortRule.equals("Long")) {
				result = compareLong(value, firstValue);
			} else if (sortRule.equals("Double")) {
				result = compareDouble(value, firstValue);
			}
			if (result == 0) {
				lessList.add(entity);
			} else {
				moreList.add(entity);
			}
		}
		
		if (lessList.isEmpty() == false) {
			lessList = sortJsonList(attributeName, lessList, sortRule);
		}
		if (moreList.isEmpty() == false) {
			moreList = sortJsonList(attributeName, moreList, sortRule);
		}
		
		lessList.add(firstEntity);
		lessList.addAll(moreList);
		return lessList;
	}

	/**
	 * 
	 * @param str1
	 * @param str2
	 * @return isSort (1 equals)  (2 the  str1 more than str2)  (0 the str1 less than str2)
	 */
	private int compareString (String str1, String str2) {
		
		int length1 = str1.length();
		int length2 = str2.length();
		int size = 0;
		if (length1 > length2) {
			size = length2;
		} else {
			size = length1;
		}
		// Compares by UTF-16 char value over the shared prefix, so "Z" sorts before "a". For "ab"
		// against "abc" the loop finds no difference and the length check returns 0.
		for (int i=0; i<size; i++) {
			if (str1.charAt(i)<str2.charAt(i)) {
				return 0;
			} else if (str1.charAt(i)>str2.charAt(i)){
				return 2;
			}
		}
		// common prefix: the shorter string sorts first
		if (length1 < length2) {
			return 0;
		} else if (length1 > length2) {
			return 2;
		}
		return 1;
	}
	
	/**
	 * 
	 * @param str1
	 * @param str2
	 * @return isSort (1 equals)  (2 the  str1 more than str2)  (0 the str1 less than str2)
	 */
	private int compareInteger (String str1, String str2) {
		// Integer.valueOf accepts a sign, so "-5" sorts before "3"; values outside the int range
		// throw.
		int num1 = Integer.valueOf(str1);
		int num2 = Integer.valueOf(str2);
		if (num1 > num2) {
			return 2;
		} else if (num1 < num2) {
			return 0;
		} else {
			return 1;
		}	
	}
	
	/**
	 * 
	 * @param str1
	 * @param str2
	 * @return isSort (1 equals)  (2 the  str1 more than str2)  (0 the str1 less than str2)
	 */
	private int compareLong (String str1, String str2) {
		long num1 = Long.valueOf(str1);
		long num2 = Long.valueOf(str2);
		if (num1 > num2) {
			return 2;
		} else if (num1 < num2) {
			return 0;
		} else {
			return 1;
		}	
	}
	
	/**
	 * 
	 * @param str1
	 * @param str2
	 * @return isSort (1 equals)  (2 the  str1 more than str2)  (0 the str1 less than str2)
	 */
	private int compareDouble (String str1, String str2) {
		// A NaN value compares neither greater nor less, so it counts as equal to every pivot and
		// lands after it.
		double num1 = Double.valueOf(str1);
		double num2 = Double.valueOf(str2);
		if (num1 > num2) {
			return 2;
		} else if (num1 < num2) {
			return 0;
		} else {
			return 1;
		}	
	}
	
	public List<JsonEntity> getJsonEntityList() {
		return jsonEntityList;
	}
}
