package org.selleno.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsonTest {

	private JsonObject people() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.createJsonEntity("name", "Tom").setAttribute("age", "30");
		jsonObject.createJsonEntity("name", "Ann").setAttribute("age", "4");
		return jsonObject;
	}

	private List<String> values(JsonObject jsonObject, String attributeName) {
		List<String> values = new ArrayList<String>();
		for (JsonEntity jsonEntity : jsonObject.getJsonEntityList()) {
			values.add(jsonEntity.getAttributeValue(attributeName));
		}
		return values;
	}

	private List<String> sort(String sortRule, String... values) {
		JsonObject jsonObject = new JsonObject();
		for (String value : values) {
			jsonObject.createJsonEntity("v", value);
		}
		jsonObject.sortJsonByAttribute("v", sortRule);
		return values(jsonObject, "v");
	}

	@Test
	public void parsesJsonText() {
		JsonResolver resolver = new JsonResolver();
		JsonObject jsonObject = resolver.parseJson("[{\"name\":\"Tom\",\"age\":\"30\"},{\"name\":\"Ann\",\"age\":4}]");
		assertEquals(Arrays.asList("age", "name"), jsonObject.getJsonEntityList().get(1).getAttributeNameList());
		assertEquals(Arrays.asList("Tom", "Ann"), values(jsonObject, "name"));
		assertEquals(Arrays.asList("30", "4"), values(jsonObject, "age"));
		JsonEntity spaced = resolver.parseJson("{ \"a\" : \"1\" , \"b\" : 2 }").getJsonEntityList().get(0);
		assertEquals("1 2", spaced.getAttributeValue("a") + " " + spaced.getAttributeValue("b"));
		JsonEntity text = resolver.parseJson("[{\"at\":\"12:30\",\r\n\"addr\":\"Main St, 5\",\"say\":\"{\\\"a,b\\\"}\\\\\\n\"}]").getJsonEntityList().get(0);
		assertEquals("12:30|Main St, 5|{\"a,b\"}\\\n", text.getAttributeValue("at") + "|" + text.getAttributeValue("addr") + "|" + text.getAttributeValue("say"));
		for (boolean simpleName : new boolean[] {true, false}) {
			JsonBuilder builder = new JsonBuilder();
			builder.isSimpleNameType(simpleName);
			String json = builder.buildJsonObject(jsonObject);
			assertEquals(json, builder.buildJsonObject(resolver.parseJson(json)));
		}
	}

	@Test
	public void buildsJsonText() {
		assertEquals("[{\"age\":\"30\",\"name\":\"Tom\"},{\"age\":\"4\",\"name\":\"Ann\"}]", new JsonBuilder().buildJsonObject(people()));
		JsonObject text = new JsonObject();
		text.createJsonEntity("t", "a\"b\\c\nd\u0001");
		String json = new JsonBuilder().buildJsonObject(text);
		assertEquals("[{\"t\":\"a\\\"b\\\\c\\nd\\u0001\"}]", json);
		assertEquals("a\"b\\c\nd\u0001", new JsonResolver().parseJson(json).getJsonEntityList().get(0).getAttributeValue("t"));
	}

	@Test
	public void composesEntities() {
		JsonObject jsonObject = new JsonObject();
		JsonEntity jsonEntity = jsonObject.createJsonEntity();
		jsonEntity.setAttribute("b", "2");
		jsonEntity.setAttribute("a", "1");
		jsonEntity.setAttribute("c", "3");
		jsonEntity.removeAttribute("c");
		assertEquals(Arrays.asList("a", "b"), jsonEntity.getAttributeNameList());
		assertTrue(jsonEntity.containsAttribute("a"));
		assertFalse(jsonEntity.containsAttribute("c"));
		jsonObject.appendJsonEntity(new JsonEntity("a", "9"));
		jsonObject.createJsonEntity("a", "5");
		assertEquals(Arrays.asList("1", "9", "5"), values(jsonObject, "a"));
	}

	@Test
	public void findsEntities() {
		JsonObject jsonObject = people();
		JsonEntity nameless = jsonObject.createJsonEntity("age", "4");
		assertEquals(Arrays.asList(jsonObject.getJsonEntityList().get(1), nameless), jsonObject.getJosnEntitiesByAttribute("age", "4"));
		assertEquals(2, jsonObject.getJsonEntitiesByAttributeName("name").size());
		assertEquals(Arrays.asList(nameless), jsonObject.getJsonEntitiesWithoutAttributeName("name"));
	}

	@Test
	public void removesEntitiesAndAttributes() {
		JsonObject jsonObject = people();
		jsonObject.removeEntity(jsonObject.getJsonEntityList().get(0));
		jsonObject.removeAttributeAll("age");
		assertEquals("[{\"name\":\"Ann\"}]", new JsonBuilder().buildJsonObject(jsonObject));
	}

	@Test
	public void sortsByAttribute() {
		JsonObject jsonObject = people();
		jsonObject.sortJsonByAttribute("name");
		assertEquals(Arrays.asList("Ann", "Tom"), values(jsonObject, "name"));
		jsonObject.sortJsonByAttribute("age", "Integer");
		assertEquals(Arrays.asList("4", "30"), values(jsonObject, "age"));
	}

	@Test
	public void builderSwitches() {
		JsonObject jsonObject = people();
		jsonObject.getJsonEntityList().get(1).setAttribute("age", "2.5");
		jsonObject.getJsonEntityList().get(0).setAttribute("say", "\"");
		jsonObject.getJsonEntityList().get(1).setAttribute("zip", "01");
		JsonBuilder builder = new JsonBuilder();
		builder.isSimpleValueType(false);
		builder.isSimpleNameType(false);
		builder.isLineFeed(true);
		assertEquals("[{age:30,name:\"Tom\",say:\"\\\"\"},\n{age:\"2.5\",name:\"Ann\",zip:\"01\"}]", builder.buildJsonObject(jsonObject));
		assertEquals("[]", builder.buildJsonObject(new JsonObject()));
	}

	@Test
	public void stringRule() {
		assertEquals(Arrays.asList("a", "b", "b10", "b9"), sort("String", "b9", "b", "b10", "a"));
	}

	@Test
	public void numericRules() {
		assertEquals(Arrays.asList("-3", "9", "10"), sort("Integer", "10", "9", "-3"));
		assertEquals(Arrays.asList("5", "3000000000"), sort("Long", "3000000000", "5"));
		assertEquals(Arrays.asList("2.5", "10"), sort("Double", "10", "2.5"));
	}

	@Test
	public void sortAndFindBranches() {
		JsonObject jsonObject = new JsonObject();
		assertTrue(jsonObject.getJosnEntitiesByAttribute("a", "1").isEmpty());
		assertTrue(jsonObject.getJsonEntitiesByAttributeName("a").isEmpty());
		assertTrue(jsonObject.getJsonEntitiesWithoutAttributeName("a").isEmpty());
		jsonObject.createJsonEntity("b", "y");
		jsonObject.createJsonEntity("a", "2");
		jsonObject.createJsonEntity("b", "x");
		jsonObject.createJsonEntity("a", "1");
		jsonObject.sortJsonByAttribute("c");
		assertEquals(Arrays.asList("y", null, "x", null), values(jsonObject, "b"));
		jsonObject.sortJsonByAttribute("a");
		assertEquals(Arrays.asList("1", "2", null, null), values(jsonObject, "a"));
		assertEquals(Arrays.asList(null, null, "y", "x"), values(jsonObject, "b"));
		JsonEntity jsonEntity = jsonObject.getJsonEntityList().get(0);
		jsonEntity.removeAttribute("b");
		assertEquals("[a]=1", jsonEntity.getAttributeNameList() + "=" + jsonEntity.getAttributeValue("a"));
	}
}
