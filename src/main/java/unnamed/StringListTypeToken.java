/*
 * Gives Gson the generic type List<String> for parsing the JSON type parameter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * {@literal typeToken}: {@code List<String>}
 */
class StringListTypeToken extends TypeToken<List<String>> {

    final JsSelectEnterpriseContact owner;

    StringListTypeToken(JsSelectEnterpriseContact owner) {
        this.owner = owner;
    }

}
