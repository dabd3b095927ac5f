package org.selleno.json;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonResolver {

	/**
	 * parse to json to object
	 * @param json
	 * @return jsonObject
	 */
	public JsonObject parseJson(String json) {
		List<String> entityList = getEntities(json);
		JsonObject jsonObject = new JsonObject();
		for (int i=0; i<entityList.size(); i++) {
			JsonEntity jsonEntity = parseToJsonEntity(entityList.get(i));
			jsonObject.appendJsonEntity(jsonEntity);
		}
		return jsonObject;
	}
	
	/**
	 * find jsonEntity part 
	 * @param jsonString
	 * @return entitiesList
	 */
	private List<String> getEntities(String jsonString) {
		List<String> entitiesList = new ArrayList<String>();
		String regex = "\\{.*?\\}+?";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(jsonString);
		while(matcher.find()) {
			String[] entityArray = matcher.group().trim().split("\n");
			for (int i=0; i<entityArray.length; i++) {
				if (!"".equals(entityArray[i]))
					entitiesList.add(entityArray[i]);
			}
		}
		return entitiesList;
	}

	/**
	 * parse to jsonEntity
	 * @param jsonEntityString
	 * @return JsonEntity
	 */
	private JsonEntity parseToJsonEntity (String jsonEntityString) {
		JsonEntity jsonEntity = new JsonEntity();
		String regex = "([^\\{\\}]*)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(jsonEntityString);
		while(matcher.find()) {
			String[] entityArray = matcher.group().trim().split(",");
			for (int i=0; i<entityArray.length; i++) {
				if (!"".equals(entityArray[i])) {
					String[] attributeArray = entityArray[i].trim().split(":");
					String[] attributeValues = attributeArray[1].trim().split("\"");
					String name = attributeArray[0].trim().replace("\"", "");
					String value = "";
					for (int j=0; j<attributeValues.length; j++) {
						if (!"".equals(attributeValues[j]))
							value = attributeValues[j];
					}
					jsonEntity.setAttribute(name, value);
				}
			}
		}
		return jsonEntity;
	}
	
}
