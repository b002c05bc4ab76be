/*
 * Reads and writes one page-rule action: a JSON object with a required string id and a value of
 * any JSON shape. fromJson collects the two keys in any order and skips others. It then checks id
 * and builds the Action, with value falling back to the Action's own default when the key is
 * absent. toJson writes both keys, id first.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PageRule_ActionJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;
   /**
    * Asking for Object.class gives Moshi's general adapter, so value can hold whatever JSON shape
    * arrives (string, number, boolean, list, object or null).
    */
   public final JsonAdapter<Object> nullableAnyAdapter;

   public PageRule_ActionJsonAdapter(Moshi moshi) {
      String[] names = new String[]{"id", "value"};
      this.options = JsonReader.Options.of(names);
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.nullableAnyAdapter = moshi.adapter(Object.class, SetsKt.emptySet(), "value");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      // id stays null until an "id" key is read; a missing id is caught after the loop.
      String id = null;
      Object value = null;
      // 'value' may be null, so whether it was present is tracked separately
      boolean valueSet = false;
      reader.beginObject();

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         Object parsed;
         switch (index) {
            case -1:
               reader.skipName();
               reader.skipValue();
               continue;
            case 0:
               // A repeated id key replaces the earlier one.
               parsed = this.stringAdapter.fromJson(reader);
               if (parsed == null) {
                  throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
               }

               id = (String)parsed;
               continue;
            case 1:
               // An explicit null is accepted here and still counts as present through valueSet.
               value = this.nullableAnyAdapter.fromJson(reader);
               valueSet = true;
         }
      }

      reader.endObject();
      if (id == null) {
         throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
      }

      // mask 2 leaves 'value' at its default
      PageRule.Action action = new PageRule.Action(id, null, 2);
      // The defaulted action is built only to read back its id and default value; the returned
      // action is built afresh below. For example, {"id":"a"} keeps the default value, while
      // {"id":"a","value":null} gives a null value.
      String actionId = action.getId();
      Object actionValue = action.getValue();
      if (valueSet) {
         actionValue = value;
      }

      return new PageRule.Action(actionId, actionValue);
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRule.Action value_ = (PageRule.Action)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("value");
         this.nullableAnyAdapter.toJson(writer, value_.getValue());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRule.Action)";
   }
}
