/*
 * Converts a target constraint, a pair of strings under operator and value, to and from
 * PageRule.Target.Constraint. One String adapter handles both keys. Parsing accepts the keys in
 * any order, skips unknown ones and requires both to be non-null strings. Serializing writes
 * operator and then value.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PageRule_Target_ConstraintJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;

   public PageRule_Target_ConstraintJsonAdapter(Moshi moshi) {
      String[] names = new String[]{"operator", "value"};
      this.options = JsonReader.Options.of(names);
      // The "operator" label names only the first field, though the same adapter also reads and
      // writes value.
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "operator");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      String operator = null;
      // The error messages below name this property 'value_', while the JSON key read and written
      // is "value".
      String value_ = null;
      reader.beginObject();

      PageRule.Target.Constraint result;
      // The outer loop runs once; the inner loop drains the keys and the break below exits after
      // the result is built.
      while(true) {
         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            Object parsed;
            switch (index) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  parsed = this.stringAdapter.fromJson(reader);
                  if (parsed == null) {
                     throw new JsonDataException("Non-null value 'operator' was null at " + reader.getPath());
                  }

                  operator = (String)parsed;
                  break;
               case 1:
                  // A repeated value key overwrites the earlier one, so the last occurrence is
                  // kept.
                  parsed = this.stringAdapter.fromJson(reader);
                  if (parsed == null) {
                     throw new JsonDataException("Non-null value 'value_' was null at " + reader.getPath());
                  }

                  value_ = (String)parsed;
            }
         }

         reader.endObject();
         // operator is checked first, so {"value":"x"} fails reporting operator as missing.
         if (operator == null) {
            throw new JsonDataException("Required property 'operator' missing at " + reader.getPath());
         }

         if (value_ == null) {
            throw new JsonDataException("Required property 'value_' missing at " + reader.getPath());
         }

         result = new PageRule.Target.Constraint(operator, value_);
         break;
      }

      return result;
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRule.Target.Constraint value_ = (PageRule.Target.Constraint)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("operator");
         this.stringAdapter.toJson(writer, value_.getOperator());
         writer.name("value");
         // Written under the plain key "value", the same key fromJson reads.
         this.stringAdapter.toJson(writer, value_.getValue());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRule.Target.Constraint)";
   }
}
