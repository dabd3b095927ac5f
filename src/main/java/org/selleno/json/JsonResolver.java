package org.selleno.json;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonResolver {

	// a quoted string with its escapes
	private static final String STRING = "\"(?:[^\"\\\\]|\\\\.)*+\"";

	// one escape in a json string
	private static final Pattern ESCAPE = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)");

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
		// One flat object per match, ending at the first closing brace outside a string. Braces
		// inside strings do not end it; an inner object ends the match at its own closing brace.
		String regex = "\\{(?:[^\"}]|" + STRING + ")*+\\}+?";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(jsonString.replaceAll("[\\r\\n]+", " "));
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
		String regex = "((?:[^\\{\\}\"]|" + STRING + ")*+)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(jsonEntityString);
		while(matcher.find()) {
			String[] entityArray = splitOutsideString(matcher.group().trim(), ',');
			for (int i=0; i<entityArray.length; i++) {
				if (!"".equals(entityArray[i])) {
					String[] attributeArray = splitOutsideString(entityArray[i].trim(), ':');
					// Strips one quote at each end: "ab" splits into "" and ab, and the last
					// non-empty piece is kept; an unquoted 12 stays 12.
					String[] attributeValues = attributeArray[1].trim().split("^\"|\"$");
					// Names lose every quote mark and are not unescaped.
					String name = attributeArray[0].trim().replace("\"", "");
					String value = "";
					for (int j=0; j<attributeValues.length; j++) {
						if (!"".equals(attributeValues[j]))
							value = attributeValues[j];
					}
					jsonEntity.setAttribute(name, unescape(value));
				}
			}
		}
		return jsonEntity;
	}

	/**
	 * split the text at each delimiter that stands outside the quoted strings
	 * @param text
	 * @param delimiter
	 * @return parts
	 */
	private String[] splitOutsideString (String text, char delimiter) {
		List<String> parts = new ArrayList<String>();
		boolean quoted = false;
		int start = 0;
		for (int i=0; i<text.length(); i++) {
			char character = text.charAt(i);
			// Skips the escaped character so \" does not end a string. At least one part is always
			// returned.
			if (character == '\\') {
				i++;
			} else if (character == '"') {
				quoted = !quoted;
			} else if (character == delimiter && quoted == false) {
				parts.add(text.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(text.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * turn the escapes of a json string back into the characters they stand for
	 * @param text
	 * @return text
	 */
	private String unescape (String text) {
		Matcher matcher = ESCAPE.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String character = matcher.group(1);
			int index = "bfnrt".indexOf(character);
			if (character.length() == 5) {
				character = String.valueOf((char) Integer.parseInt(character.substring(1), 16));
			} else if (index >= 0) {
				character = "\b\f\n\r\t".substring(index, index + 1);
			}
			// quoteReplacement stops a $ or \ in the result from being read as a group reference.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(character));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}
	
}
