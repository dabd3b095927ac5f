import org.selleno.json.JsonBuilder;
import org.selleno.json.JsonObject;
import org.selleno.json.JsonResolver;

/**
 * parse the json of args[0], sort it by the attribute args[1] with the rule args[2] ("String" when absent) and print it
 */
public class JsonExample {

	public static void main(String[] args) {
		JsonObject jsonObject = new JsonResolver().parseJson(args[0]);
		String sortRule = "String";
		if (args.length > 2) {
			sortRule = args[2];
		}
		// "Integer", "Long" and "Double" sort numerically; "String" sorts as text, so "b10"
		// precedes "b9".
		jsonObject.sortJsonByAttribute(args[1], sortRule);
		JsonBuilder builder = new JsonBuilder();
		builder.isSimpleValueType(false);
		// Starts each entity after the first on a new line, as in "},\n{".
		builder.isLineFeed(true);
		System.out.println(builder.buildJsonObject(jsonObject));
	}
}
